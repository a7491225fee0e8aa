/*
 * Shows a web page named by intent extras in a JavaScript-enabled WebView, with a toolbar title
 * and a share button. onCreate reads the extras, installs a WebViewClient, loads the page and then
 * builds the WeChat and QQ share helpers. The share helpers and the click handlers share the url,
 * title, image and text fields that onCreate fills. Every finished page load posts a delayed
 * message to handler, which broadcasts RefreshTestDataEvent on EventBus. The share dialog's result
 * code picks the target, and QQ results come back through onActivityResult to the same uiListener
 * that shareToQq passes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.MGShareToWhereDialog;
import com.sylevo.cp365.events.RefreshTestDataEvent;
import com.sylevo.o2o.gooddoctor.demander.wxapi.wxutil.WeixinUtil;

import de.greenrobot.event.EventBus;

public class MGPsychologyTestWebViewActivity  extends BaseActivity {
    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.share)
    ImageView share;
    @Bind(R.id.toolbar_actionbar_title_tv)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_actionbar)
    Toolbar mActionBarToolbar;
    private String url;
    private String title;
    private String questionId;
    // asks the test list to reload once a page has finished loading
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           // The message's content is ignored; every message posts an event, which
           // MainActivity.onEvent turns into a reload of its test list when that fragment exists.
           EventBus.getDefault().post(new RefreshTestDataEvent());
            super.handleMessage(msg);
        }
    };
    private String shareUrl;
    private String shareContent;

    private String imageUrl;
    private WeixinUtil weixinUtil;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The QQ SDK reports the share result through the activity result, so the intent is handed
        // on to uiListener here.
        Tencent.handleResultData(intent, uiListener);
    }
    private BaseUiListener uiListener;
    private Tencent tencent;

    @OnClick(R.id.share)
    void onShare() {
        // The dialog reports 1 for a WeChat friend, 2 for the WeChat timeline and 3 for QQ; any
        // other code does nothing.
        MGShareToWhereDialog mgShareToWhereDialog = new MGShareToWhereDialog(this, new IRespCallBack() {
            @Override
            public boolean onResult(int result) {
                switch (result) {
                    case 1:
                        shareToWeixinFriend();
                        break;
                    case 2:
                        shareToWeixinTimeline();
                        break;
                    case 3:
                        shareToQq();
                        break;
                }
                return false;
            }
        });
        mgShareToWhereDialog.show();
    }
    final void shareToWeixinTimeline() {
        // Uses the same four values as the friend share; each one is null if its intent extra was
        // missing.
        weixinUtil.shareToTimeline(imageUrl, title, shareContent, shareUrl);
    }

    final void shareToWeixinFriend() {
        weixinUtil.shareToSession(imageUrl, title, shareContent, shareUrl);
    }
    final void shareToQq() {
        // These keys are the ones Tencent.shareToQQ reads; the values come from the intent extras
        // stored in onCreate.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);// 标题
        params.putString("targetUrl", shareUrl);//内容地址
        params.putString("share_qq_ext_str", shareContent);// 内容
        params.putString("imageUrl", imageUrl);//图片地址
        params.putString("appName", getString(R.string.app_name));// 应用名称

        // Callbacks from this call also reach uiListener by way of onActivityResult.
        tencent.shareToQQ(this, params, uiListener);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mgpsychology_test_web_view);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra returns null for any extra the caller did not set.
        url = intent.getStringExtra("url");
        shareUrl = intent.getStringExtra("urlForShare");
        title = intent.getStringExtra("title");
        imageUrl = intent.getStringExtra("pic");
        questionId = intent.getStringExtra("questionId");
        shareContent = intent.getStringExtra("shareContent");
        // The same title is also used as the share title.
        mToolbarTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load, redirects included, queues its own message one second later.
                // A page that finishes twice therefore triggers two refresh events.
                handler.sendEmptyMessageDelayed(0,1000);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Returning true cancels the navigation, so this address closes the screen
                    // instead of loading.
                    if (url.contains("http://m.healthcare.example/public.shtml")) {
                        finish();
                        return true;
                    }
                // Any address containing "score" switches the title to the results text. Later
                // navigation does not restore the original title.
                if (url.contains("score")) {
                    mToolbarTitle.setText("测试结果");
                }

                // The default WebViewClient returns false, which lets the WebView load the address
                // itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.loadUrl(url);
        // The share helpers are created after loadUrl. This still works because clicks can only be
        // handled after onCreate has returned.
        weixinUtil = new WeixinUtil(this, WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID"));
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID",this);
        uiListener = new BaseUiListener();

    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation is applied on every close, including the one triggered from
        // shouldOverrideUrlLoading.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);

    }
    @Override
    protected void onResume() {
        // Sets the toolbar background to fully opaque (255 of 255) on each resume; getBackground()
        // must not be null here.
        mActionBarToolbar.getBackground().setAlpha(255);
        super.onResume();
    }




}
