/*
 * Attaches the web view and toolbar fields of the web activity to their views in the layout after
 * the base binder runs, and sets both back to null on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mywebview, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mywebview, "field 'mWebView'");
        // Both views are required, so the layout must contain the toolbar even when the activity
        // later hides it.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mWebView = null;
        target.mToolbar = null;
    }
}
