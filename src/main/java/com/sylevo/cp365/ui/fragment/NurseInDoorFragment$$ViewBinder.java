/*
 * Stores the fragment's web view when its layout is bound and drops the reference on unbind, each
 * time after the base fragment's own step.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the tab's web view after the base fragment's optional views.
 */
public class NurseInDoorFragment$$ViewBinder<T extends NurseInDoorFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Required: binding fails, naming mWebView, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.nurse_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.nurse_webview, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mWebView = null;
  }
}
