/*
 * Binds ChangePasswordActivity's three password inputs and its confirm button to their layout
 * views, sending button clicks to pwdChangeOk. unbind clears the same four fields, and both
 * methods call the parent binder first. Every lookup uses findRequiredView, so a missing id fails
 * at bind time with the given description.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.old_pwd_et, "field 'old_pwd_et'");
    target.old_pwd_et = finder.castView(view, R.id.old_pwd_et, "field 'old_pwd_et'");
    view = finder.findRequiredView(source, R.id.new_pwd_et, "field 'new_pwd_et'");
    target.new_pwd_et = finder.castView(view, R.id.new_pwd_et, "field 'new_pwd_et'");
    view = finder.findRequiredView(source, R.id.confirm_pwd_et, "field 'confirm_pwd_et'");
    target.confirm_pwd_et = finder.castView(view, R.id.confirm_pwd_et, "field 'confirm_pwd_et'");
    view = finder.findRequiredView(source, R.id.password_change_ok_btn, "field 'okBtn' and method 'pwdChangeOk'");
    target.okBtn = finder.castView(view, R.id.password_change_ok_btn, "field 'okBtn'");
    // The debouncing listener ignores a second tap that arrives before the first click is handled,
    // so a fast double tap calls pwdChangeOk once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pwdChangeOk();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.old_pwd_et = null;
    target.new_pwd_et = null;
    target.confirm_pwd_et = null;
    target.okBtn = null;
  }
}
