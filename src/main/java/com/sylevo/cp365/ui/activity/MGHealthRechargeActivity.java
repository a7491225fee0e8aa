package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.sylevo.cp365.R;
import com.sylevo.cp365.network.NetContract;

/**
 * H5 recharge page. The page gets callback=NetContract.clientName; after a paid recharge it opens
 * "androidhealth102://recharge?rechargeId=..." (the client name as scheme), and the screen returns
 * RESULT_OK with that "rechargeId". Leaving it any other way returns RESULT_CANCELED (0).
 */
public class MGHealthRechargeActivity extends BaseActivity {

    @Bind(R.id.recharge_h5_webview)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mghealth_recharge);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Only the scheme is compared; host and path are not checked. A URL without
                // rechargeId puts null into the result.
                if (NetContract.clientName.equals(uri.getScheme())) {
                    Intent data = new Intent();
                    data.putExtra("rechargeId", uri.getQueryParameter("rechargeId"));
                    setResult(RESULT_OK, data);
                    finish();
                    // Returning true keeps the WebView from trying to load the custom-scheme URL.
                    return true;
                }
                // Any other URL gets the default handling and loads inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The page address must come in the "url" extra.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }
}
