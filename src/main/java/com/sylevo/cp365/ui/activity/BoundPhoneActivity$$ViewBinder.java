/*
 * Binds the views and click handlers of a BoundPhoneActivity to that activity's fields and
 * methods, on top of whatever the BaseActivity binder binds. bind looks up each required view by
 * resource id and casts it into the matching field. For clickable views it installs a
 * DebouncingOnClickListener that forwards the click to the target method. unbind clears the same
 * fields after the parent's unbind has run.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class BoundPhoneActivity$$ViewBinder<T extends BoundPhoneActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * Calls the parent bind first so inherited fields are set before this class's own. Each lookup
   * uses findRequiredView, whose description string names the field or method in the error raised
   * when the id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.register_et_username, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.register_et_username, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'et_Password'");
    target.et_Password = finder.castView(view, R.id.register_et_password, "field 'et_Password'");
    view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
    target.et_Inputconfirmcode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'et_Inputconfirmcode'");
    // One view is both a field and a click source. The same reference is cast into
    // registerGetconfirmcode and given the listener that calls getVetifycode, which takes no view
    // argument.
    view = finder.findRequiredView(source, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode' and method 'getVetifycode'");
    target.registerGetconfirmcode = finder.castView(view, R.id.register_tv_getconfirmcode, "field 'registerGetconfirmcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getVetifycode();
      }
    });
    view = finder.findRequiredView(source, R.id.register_cb_protocal, "field 'cbProtocal'");
    target.cbProtocal = finder.castView(view, R.id.register_cb_protocal, "field 'cbProtocal'");
    view = finder.findRequiredView(source, R.id.register_btn_register, "field 'register_btn' and method 'doBoundPhone'");
    target.register_btn = finder.castView(view, R.id.register_btn_register, "field 'register_btn'");
    // DebouncingOnClickListener lets one click through and then ignores further clicks until it
    // re-enables itself on the main thread, so a quick double tap does not call doBoundPhone
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.doBoundPhone(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_callphone_ll, "field 'register_callphone_ll'");
    target.register_callphone_ll = finder.castView(view, R.id.register_callphone_ll, "field 'register_callphone_ll'");
    view = finder.findRequiredView(source, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
    target.register_lockmobile_ll = finder.castView(view, R.id.register_lockmobile_ll, "field 'register_lockmobile_ll'");
    // The last three views are bound only for their clicks and get no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.register_tv_yuyincode, "method 'getYuyinCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getYuyinCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.boundphone_tv_protocal, "method 'getProtocal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getProtocal(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_callphone, "method 'callPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.callPhone(p0);
      }
    });
  }

  /**
   * Nulls exactly the eight fields that bind set, dropping the view references. The click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_phone = null;
    target.et_Password = null;
    target.et_Inputconfirmcode = null;
    target.registerGetconfirmcode = null;
    target.cbProtocal = null;
    target.register_btn = null;
    target.register_callphone_ll = null;
    target.register_lockmobile_ll = null;
  }
}
