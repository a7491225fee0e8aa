/*
 * Loads the URL passed to newInstance into a web view once the fragment's view exists. The URL
 * travels in the arguments bundle, so it is kept when the system recreates the fragment.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.sylevo.cp365.R;

/**
 * The "test" tab: shows the H5 page given to newInstance in a web view, following its links in
 * place.
 */
public class NurseInDoorFragment extends BaseFragment {

    @Bind(R.id.nurse_webview)
    WebView mWebView;

    public static NurseInDoorFragment newInstance(String url) {
        NurseInDoorFragment fragment = new NurseInDoorFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nurse_in_door, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // JavaScript is off by default in a WebView, so pages that rely on scripts would not run
        // without this.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Without a client, link taps would go to an outside browser; a default client keeps them
        // in this view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getArguments().getString("url"));
    }
}
