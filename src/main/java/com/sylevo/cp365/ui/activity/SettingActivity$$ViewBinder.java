/*
 * Stores the settings screen's check box, about-us text and quit button on the activity, and
 * routes taps on six views to its click methods. Views needed only for taps get a listener and are
 * not kept on the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the settings rows: notification switch, password, update, hotline, about us and log out.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each required lookup fails, naming the quoted field or method, when the layout lacks the id.
   * Each listener is debounced, so taps arriving before it re-enables itself are dropped and a
   * quick double tap calls the method once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.setting_voice_cb, "field 'voiceCheckBox'");
    target.voiceCheckBox = finder.castView(view, R.id.setting_voice_cb, "field 'voiceCheckBox'");
    view = finder.findRequiredView(source, R.id.about_us_right_tv, "field 'about_us_right_tv'");
    target.about_us_right_tv = finder.castView(view, R.id.about_us_right_tv, "field 'about_us_right_tv'");
    // This view is both stored as a field and wired to a method, so the error text names both.
    view = finder.findRequiredView(source, R.id.quit_btn, "field 'mquit_btn' and method 'clickQuitBtn'");
    target.mquit_btn = finder.castView(view, R.id.quit_btn, "field 'mquit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickQuitBtn();
      }
    });
    // Only a listener is attached here, so the local variable is reused and nothing is stored on
    // the activity.
    view = finder.findRequiredView(source, R.id.message_rl, "method 'setvoice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setvoice();
      }
    });
    view = finder.findRequiredView(source, R.id.fixpassword_rl, "method 'clickFixPWD'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFixPWD();
      }
    });
    view = finder.findRequiredView(source, R.id.update_rl, "method 'clickDoUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickDoUpdate();
      }
    });
    view = finder.findRequiredView(source, R.id.phone_tv, "method 'clickToDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.about_us_rl, "method 'clickAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAboutUs();
      }
    });
  }

  /**
   * Only the three stored fields are cleared, so the activity no longer holds views after
   * unbinding; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.voiceCheckBox = null;
    target.about_us_right_tv = null;
    target.mquit_btn = null;
  }
}
