/*
 * Shows the result of a personal verification request, chosen by the "userStatus" string extra,
 * and offers a call to customer service and a jump to the personal info screen. onCreate sets the
 * layout and then styles the bound image and texts: "1" gives the pending look, and "2" gives the
 * approved look and shows the contact row. Any other value keeps the layout defaults.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class PersonalAuthenResultActivity extends BaseActivity{

    @Bind(R.id.authen_result_img)
    ImageView mResultImg;  //状态图片
    @Bind(R.id.authen_result_status_tv)
    TextView mStatusTv;   //审核中
    @Bind(R.id.authen_result_info_tv)
    TextView mInfoTv;      //提交的申请正在 审核中
    @Bind(R.id.authen_result_contant_kefu_ll)
    LinearLayout mKefuLl;
    /**
     * The initial "1" is overwritten in onCreate by the intent extra, so callers must always pass
     * "userStatus".
     */
    String userStatus="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalauthresult);
        userStatus = getIntent().getStringExtra("userStatus");
        if(userStatus.equals("1")){
            mResultImg.setImageDrawable(this.getResources().getDrawable(R.drawable.authening_bg));
            mStatusTv.setText("审核中");
            mStatusTv.setTextColor(getResources().getColor(R.color.payment_text_orange));
            mInfoTv.setText("提交的申请正在 审核中");
        }
        if(userStatus.equals("2")){
            mResultImg.setImageDrawable(this.getResources().getDrawable(R.drawable.authenok_bg));
            mStatusTv.setText("审核通过");
            mStatusTv.setTextColor(getResources().getColor(R.color.color66_215_0));
            mInfoTv.setText("提交的申请已经 通过审核");
            // Only the approved state makes the contact row visible; the pending state leaves it
            // as the layout defines it.
            mKefuLl.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.authen_result_contant_kefu_tv)
    void callKefu() {
        // ACTION_CALL places the call directly instead of opening the dialer, which Android allows
        // only with the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:"+"4000-000-000"));
        startActivity(intent);
    }

    @OnClick(R.id.authen_result_btn)
    void jumpToPersonalInfo() {
        Intent intent = new Intent(this, PersonalInfoActivity.class);
        intent.putExtra("userId",getAccountUserId());
        startActivity(intent);
        this.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }
    @Override
    public void finish() {
        super.finish();
        // Plays the reverse of the slide used when screens are opened, so closing slides back out
        // to the right.
        PersonalAuthenResultActivity.this.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

    }
}
