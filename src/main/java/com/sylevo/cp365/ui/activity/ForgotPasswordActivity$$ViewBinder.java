/*
 * ButterKnife binder for ForgotPasswordActivity. bind runs the parent binder first, then assigns
 * phoneEt, codeEt and getCodeTv by id. It attaches debouncing click listeners that call getCode()
 * on the get-code text and next() on the next button. unbind clears the three stored fields after
 * the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the phone and code fields and wires the get-code and next clicks.
 */
public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.forgot_et_phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.forgot_et_phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.forgot_et_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.forgot_et_code, "field 'codeEt'");
    // The same view is stored as getCodeTv and also given the click listener, so getCode can
    // disable and relabel the very view that was tapped.
    view = finder.findRequiredView(source, R.id.forgot_tv_getcode, "field 'getCodeTv' and method 'getCode'");
    target.getCodeTv = finder.castView(view, R.id.forgot_tv_getcode, "field 'getCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCode();
      }
    });
    // The next button is only wired, not stored, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.forgot_btn_next, "method 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
  }
}
