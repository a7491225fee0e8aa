/*
 * ButterKnife binder for MGHealthRechargeActivity. bind runs the parent binder and then assigns
 * the recharge WebView to mWebView; unbind clears that one field. No click listeners are attached.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the recharge page's web view.
 */
public class MGHealthRechargeActivity$$ViewBinder<T extends MGHealthRechargeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recharge_h5_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.recharge_h5_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
  }
}
