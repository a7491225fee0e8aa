/*
 * Binds PersonalInfoActivity's view fields to views in its inflated layout and attaches click
 * listeners that call its handler methods. bind looks up each id through the ButterKnife Finder,
 * casts it into the matching field and, for clickable ids, sets a listener. unbind later nulls the
 * same fields. BaseActivity's binder runs first in both methods, so the parent class's bindings
 * are set up before this class's and cleared before this class's.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * The type bound T extends PersonalInfoActivity, so this binder also serves subclasses of the
 * activity and reaches their package-private fields directly.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding BaseActivity's fields first means a missing id in the shared part of the layout
    // fails before any field of this class is assigned.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error; castView then casts to the declared field type, so a layout whose view type differs
    // fails here rather than later.
    view = finder.findRequiredView(source, R.id.personalinfo_scroll, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.personalinfo_scroll, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.personalinfo_toolbar_rl, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.personalinfo_toolbar_rl, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.personalinfo_tooltitle_tv, "field 'toolbarNameTv'");
    target.toolbarNameTv = finder.castView(view, R.id.personalinfo_tooltitle_tv, "field 'toolbarNameTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_head_mark_iv, "field 'headmarkIv'");
    target.headmarkIv = finder.castView(view, R.id.personalinfo_head_mark_iv, "field 'headmarkIv'");
    view = finder.findRequiredView(source, R.id.personalinfo_head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.personalinfo_head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.personalinfo_head_name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.personalinfo_head_name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_head_type_tv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.personalinfo_head_type_tv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.personalinfo_location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_consult_tv, "field 'consultTv'");
    target.consultTv = finder.castView(view, R.id.personalinfo_consult_tv, "field 'consultTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_favourate_tv, "field 'favourateTv'");
    target.favourateTv = finder.castView(view, R.id.personalinfo_favourate_tv, "field 'favourateTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_voice_price_tv, "field 'voicePriceTv'");
    target.voicePriceTv = finder.castView(view, R.id.personalinfo_voice_price_tv, "field 'voicePriceTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_video_price_tv, "field 'videoPriceTv'");
    target.videoPriceTv = finder.castView(view, R.id.personalinfo_video_price_tv, "field 'videoPriceTv'");
    view = finder.findRequiredView(source, R.id.personalinfo_introduction_tv, "field 'introductionTv'");
    target.introductionTv = finder.castView(view, R.id.personalinfo_introduction_tv, "field 'introductionTv'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.personalinfo_bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.personalinfo_bottom_ll, "field 'bottomLl'");
    // This view is both stored in sixinRl and made clickable, which is why its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.personalinfo_sixin_rl, "field 'sixinRl' and method 'jumpToSixin'");
    target.sixinRl = finder.castView(view, R.id.personalinfo_sixin_rl, "field 'sixinRl'");
    // ButterKnife's DebouncingOnClickListener lets one click through and drops clicks that arrive
    // before it re-enables itself, so a quick double tap calls jumpToSixin once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToSixin();
        }
      });
    view = finder.findRequiredView(source, R.id.personalinfo_attention_btn, "field 'attentionBtn' and method 'doAttentions'");
    target.attentionBtn = finder.castView(view, R.id.personalinfo_attention_btn, "field 'attentionBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doAttentions();
        }
      });
    // The two back images and the voice and video rows get listeners only and are never stored in
    // fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.personalinfo_back_tool_img, "method 'closeActivity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.personalinfo_head_back_img, "method 'closeActivitys'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.closeActivitys();
        }
      });
    view = finder.findRequiredView(source, R.id.personalinfo_voice_ll, "method 'jumpToVoiceSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToVoiceSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.personalinfo_video_ll, "method 'jumpToVideoSubmit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToVideoSubmit();
        }
      });
  }

  /**
   * Only field references are cleared; the click listeners stay on the views, and a click after
   * unbind would still call the handler on the target.
   */
  @Override public void unbind(T target) {
    // The parent's fields are cleared before this class's, the same order bind used.
    super.unbind(target);

    target.mScrollView = null;
    target.mToolBar = null;
    target.toolbarNameTv = null;
    target.headmarkIv = null;
    target.headImg = null;
    target.nameTv = null;
    target.typeTv = null;
    target.locationTv = null;
    target.consultTv = null;
    target.favourateTv = null;
    target.voicePriceTv = null;
    target.videoPriceTv = null;
    target.introductionTv = null;
    target.mRecyclerView = null;
    target.bottomLl = null;
    target.sixinRl = null;
    target.attentionBtn = null;
  }
}
