/*
 * ButterKnife binder for KeepOneLoginActivity. bind runs the parent binder and then only attaches
 * a debouncing click listener that calls relogin() on the re-login button. The activity has no
 * bound fields, so this binder does not override unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Wires the log-in-again button.
 */
public class KeepOneLoginActivity$$ViewBinder<T extends KeepOneLoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.keeplogin_relogin_btn, "method 'relogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.relogin();
      }
    });
  }
}
