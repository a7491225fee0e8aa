/*
 * Shows a web page whose address comes from the launch intent, with a toolbar that is visible only
 * when a title extra is given. Pages open inside the view with JavaScript on, except one fixed
 * closing address, which finishes the activity. Every finish plays a slide transition.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.sylevo.cp365.R;

public class WebViewActivity extends BaseActivity {


    @Bind(R.id.toolbar_actionbar)
    Toolbar mToolbar;

    @Bind(R.id.mywebview)
    WebView mWebView;

    @Override
    public void finish() {
        super.finish();
        // This must follow finish so the slide animations apply to this exit.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);


        Intent intent = getIntent();
        if(intent.hasExtra("title")) {
            setActionBarTitleMethod(intent.getStringExtra("title"));
            mToolbar.setVisibility(View.VISIBLE);
        }else{
            mToolbar.setVisibility(View.GONE);
        }

        // Without an "h5_url" extra, the web view is never loaded and stays blank.
        if(intent.hasExtra("h5_url")){
            String url= intent.getStringExtra("h5_url");

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            mWebView.setWebViewClient(new WebViewClient(){

                // close the page once the web flow reaches its closing page
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the view from loading the closing page. Any other
                    // address goes to the default handling, which keeps it inside this view.
                    if(url.contains("http://m.clinic.example/public.shtml")){
                        finish();
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            mWebView.loadUrl(url);


        }
    }
}
