/*
 * Stores ten views of the personal centre fragment. Debounced click listeners route taps on the
 * header, the edit label, the logged-out panel and eight menu rows to the fragment's methods.
 * Views needed only for taps are looked up and not kept. Unbinding clears the stored views after
 * the base fragment's own, leaving the listeners in place.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the header, name and status views of the personal centre and wires each menu row to its
 * click method.
 */
public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails at bind time with the
   * quoted field or method name; the base fragment's views are bound first.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The header image is kept as a field and also calls clickHeaderIv, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv' and method 'clickHeaderIv'");
    target.headerIv = finder.castView(view, R.id.myheader_civ, "field 'headerIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeaderIv();
      }
    });
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
    // The account fee, new-answer mark, counsellor marks and fans views are stored as fields with
    // no listener attached.
    view = finder.findRequiredView(source, R.id.myaccountfee, "field 'myAccountFee'");
    target.myAccountFee = finder.castView(view, R.id.myaccountfee, "field 'myAccountFee'");
    view = finder.findRequiredView(source, R.id.personal_isnewanswer_img, "field 'isNewAnswerImg'");
    target.isNewAnswerImg = finder.castView(view, R.id.personal_isnewanswer_img, "field 'isNewAnswerImg'");
    // Like the header, the edit label is both stored and clickable.
    view = finder.findRequiredView(source, R.id.edit_tv, "field 'tv_edit' and method 'clickEditInfo'");
    target.tv_edit = finder.castView(view, R.id.edit_tv, "field 'tv_edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEditInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.conselor_header_mark_iv, "field 'iv_conselor_header_mark'");
    target.iv_conselor_header_mark = finder.castView(view, R.id.conselor_header_mark_iv, "field 'iv_conselor_header_mark'");
    view = finder.findRequiredView(source, R.id.conselor_mark_tv, "field 'tv_conselor_mark'");
    target.tv_conselor_mark = finder.castView(view, R.id.conselor_mark_tv, "field 'tv_conselor_mark'");
    view = finder.findRequiredView(source, R.id.fans_tv, "field 'tv_fans'");
    target.tv_fans = finder.castView(view, R.id.fans_tv, "field 'tv_fans'");
    // The logged-out tip text is stored on its own, apart from the panel below.
    view = finder.findRequiredView(source, R.id.no_login_tip, "field 'nologintv'");
    target.nologintv = finder.castView(view, R.id.no_login_tip, "field 'nologintv'");
    // The logged-out panel is stored and also calls whennologin when tapped.
    view = finder.findRequiredView(source, R.id.noloin_ll, "field 'nologin_rl' and method 'whennologin'");
    target.nologin_rl = finder.castView(view, R.id.noloin_ll, "field 'nologin_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.whennologin();
      }
    });
    // From here on each row only gets a listener, reusing the local variable. The debounced
    // listener drops taps that arrive before it re-enables itself, so a double tap calls the
    // method once.
    view = finder.findRequiredView(source, R.id.orderme_rl, "method 'clickOrderMe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickOrderMe();
      }
    });
    view = finder.findRequiredView(source, R.id.myorder_rl, "method 'clickMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.my_attention_rl, "method 'clickMyAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyAttention();
      }
    });
    view = finder.findRequiredView(source, R.id.psychological_consultant_rl, "method 'clickConsultantPsychological'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConsultantPsychological();
      }
    });
    view = finder.findRequiredView(source, R.id.setting_rl, "method 'clickSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSettings();
      }
    });
    view = finder.findRequiredView(source, R.id.my_account_rl, "method 'clickMyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.my_message_center_rl, "method 'clickMessageCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMessageCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_rl, "method 'clickFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
  }

  /**
   * Every field this binder set is nulled, so the fragment holds no views after unbinding; the
   * method-only rows have no field and need no clearing.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.headerIv = null;
    target.usernameTv = null;
    target.myAccountFee = null;
    target.isNewAnswerImg = null;
    target.tv_edit = null;
    target.iv_conselor_header_mark = null;
    target.tv_conselor_mark = null;
    target.tv_fans = null;
    target.nologintv = null;
    target.nologin_rl = null;
  }
}
