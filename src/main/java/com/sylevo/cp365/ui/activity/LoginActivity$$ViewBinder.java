/*
 * ButterKnife binder for LoginActivity. bind runs the parent binder first, assigns the username
 * and password fields and the register, confirm and forgot-password views, and gives every
 * clickable view its own debouncing listener that forwards to the matching activity method. The
 * phone-call row and the three third-party buttons are wired but not stored. So unbind, after the
 * parent's unbind, clears only the five stored views. Renaming a handler or field in LoginActivity
 * means changing the matching call and description string here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the login fields and buttons, and wires the phone, third-party, login, register and
 * forgot-password clicks.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
    target.loginEtUsername = finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
    // Register, login, forgot-password and phone-call handlers receive the clicked view; the QQ,
    // WeChat and Huawei handlers take no argument.
    view = finder.findRequiredView(source, R.id.login_btn_register, "field 'loginBtnRegister' and method 'register'");
    target.loginBtnRegister = finder.castView(view, R.id.login_btn_register, "field 'loginBtnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.register(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn_confirm, "field 'loginBtnConfirm' and method 'login'");
    target.loginBtnConfirm = finder.castView(view, R.id.login_btn_confirm, "field 'loginBtnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tv_forgetpassword, "field 'loginTvForgetpassword' and method 'forgetPassword'");
    target.loginTvForgetpassword = finder.castView(view, R.id.login_tv_forgetpassword, "field 'loginTvForgetpassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.forgetPassword(p0);
      }
    });
    // Each findRequiredView fails with its description if the id is missing. Removing any of these
    // ids from the login layout therefore breaks binding before the screen can be used.
    view = finder.findRequiredView(source, R.id.llyt_phone_call, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.callPhone(p0);
      }
    });
    // ButterKnife's debouncing is shared by all its listeners. A tap on one button while another
    // button's click is still being handled is dropped, which keeps two login flows from starting
    // at once.
    view = finder.findRequiredView(source, R.id.btn_register_qq, "method 'doQQLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doQQLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_wechat, "method 'doWechatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doWechatLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register_huawei, "method 'huaweiLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.huaweiLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the five field-backed views are nulled. The wired-only views never had a field to
    // clear.
    target.loginEtUsername = null;
    target.loginEtPassword = null;
    target.loginBtnRegister = null;
    target.loginBtnConfirm = null;
    target.loginTvForgetpassword = null;
  }
}
