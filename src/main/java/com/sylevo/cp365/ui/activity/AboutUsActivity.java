package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;

public class AboutUsActivity extends BaseActivity {

    @Bind(R.id.top_rl)
    RelativeLayout rl_top;
    @Bind(R.id.introduction_view)
    View view_introduction;
    @Bind(R.id.logo_iv)
    ImageView logoIv;
    @Bind(R.id.version_tv)
    TextView versionTv;
    @Bind(R.id.sid_tv)
    TextView sidTv;
    @Bind(R.id.describe_tv)
    TextView desTv;
    String version = "";
    String sid = "";
    // Set while a forced update dialog is showing
    boolean hasNewVersion = false;

    @OnClick(R.id.versionnew_tv)
    void clickNewViesion() {
        hasNewVersion = false;

        showDialog("正在检测，请稍后");
        bindObservable(mAppClient.checkUpdate(version), new AboutUsActivity$1(this), new AboutUsActivity$2(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        sid = "50001100001";
        version = CaiboApp.getInstance().getVersionName();
        versionTv.setText(version);
        sidTv.setText(sid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is blocked while a forced update is pending
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && hasNewVersion) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        rl_top.getBackground().setAlpha(255);
        view_introduction.getBackground().setAlpha(255);
        super.onResume();
    }

}
