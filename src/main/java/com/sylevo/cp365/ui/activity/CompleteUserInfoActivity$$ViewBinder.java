/*
 * ButterKnife binder for CompleteUserInfoActivity. bind runs the parent binder first, looks up the
 * four profile EditTexts by id and assigns them to the activity's fields, then attaches a click
 * listener to the save button that calls save(). unbind runs the parent's unbind and clears the
 * same four fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the four profile fields and wires the save button.
 */
public class CompleteUserInfoActivity$$ViewBinder<T extends CompleteUserInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the bound
    // layout, so each id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.complete_nickname_et, "field 'nickNameEt'");
    target.nickNameEt = finder.castView(view, R.id.complete_nickname_et, "field 'nickNameEt'");
    view = finder.findRequiredView(source, R.id.complete_age_et, "field 'ageEt'");
    target.ageEt = finder.castView(view, R.id.complete_age_et, "field 'ageEt'");
    view = finder.findRequiredView(source, R.id.complete_height_et, "field 'heightEt'");
    target.heightEt = finder.castView(view, R.id.complete_height_et, "field 'heightEt'");
    view = finder.findRequiredView(source, R.id.complete_weight_et, "field 'weightEt'");
    target.weightEt = finder.castView(view, R.id.complete_weight_et, "field 'weightEt'");
    view = finder.findRequiredView(source, R.id.complete_save_btn, "method 'save'");
    // ButterKnife's debouncing listener drops a repeated tap that arrives before the current click
    // is handled, so one quick double tap sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field-backed views are cleared; the save button has no field, so nothing here holds
    // it.
    target.nickNameEt = null;
    target.ageEt = null;
    target.heightEt = null;
    target.weightEt = null;
  }
}
