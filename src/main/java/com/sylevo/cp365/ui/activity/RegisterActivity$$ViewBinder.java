/*
 * Attaches the register screen's layout views to RegisterActivity's fields and click handlers,
 * then clears those fields again. bind first lets the base binder do its own work, then looks up
 * each required view by id, casts it to the field's type and, for tappable views, sets a
 * debouncing click listener that calls the matching activity method. unbind nulls only the fields
 * and leaves the listeners on the views. bind has to run before the activity touches any of these
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * super.bind runs first so that base-class bindings exist before this class's bindings.
   * findRequiredView fails with an exception naming the quoted description if the layout lacks the
   * id, so a missing view shows up at bind time rather than as a later null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'registerEtPhone'");
    target.registerEtPhone = finder.castView(view, R.id.register_et_username, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.register_pwd_et, "field 'register_pwd_et'");
    target.register_pwd_et = finder.castView(view, R.id.register_pwd_et, "field 'register_pwd_et'");
    view = finder.findRequiredView(source, R.id.register_confirm_pwd_et, "field 'register_confirm_pwd_et'");
    target.register_confirm_pwd_et = finder.castView(view, R.id.register_confirm_pwd_et, "field 'register_confirm_pwd_et'");
    view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    target.registerEtInputconfirmcode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'registerEtInputconfirmcode'");
    // This view serves as both a field and a click target, so the one lookup feeds both the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.register_getconfirmcode, "field 'registerGetconfirmcode' and method 'getVetifycode'");
    target.registerGetconfirmcode = finder.castView(view, R.id.register_getconfirmcode, "field 'registerGetconfirmcode'");
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled, so a double tap does not send two code requests.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getVetifycode();
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister' and method 'onRegister'");
    target.registerBtnRegister = finder.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
    target.cbProtocal = finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
    // Views bound only for clicks get no field, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "method 'getYuyinCode'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getYuyinCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_callphone, "method 'callPhone'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.callPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_tv_protocal, "method 'getProtocal'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getProtocal(p0);
      }
    });
  }

  /**
   * Only the fields are released here, and they are cleared after the base class unbinds.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.registerEtPhone = null;
    target.register_pwd_et = null;
    target.register_confirm_pwd_et = null;
    target.registerEtInputconfirmcode = null;
    target.registerGetconfirmcode = null;
    target.registerBtnRegister = null;
    target.cbProtocal = null;
  }
}
