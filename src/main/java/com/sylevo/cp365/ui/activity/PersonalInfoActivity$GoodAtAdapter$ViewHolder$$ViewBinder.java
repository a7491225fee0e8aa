/*
 * Fills the three text fields of PersonalInfoActivity.GoodAtAdapter.ViewHolder from an inflated
 * adapter_goodat row, failing if any id is missing or has a different view type, and nulls them in
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalInfoActivity$GoodAtAdapter$ViewHolder$$ViewBinder<T extends PersonalInfoActivity.GoodAtAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.goodat_title_tv, "field 'mTitileTv'");
    target.mTitileTv = finder.castView(view, R.id.goodat_title_tv, "field 'mTitileTv'");
    view = finder.findRequiredView(source, R.id.goodat_name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.goodat_name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.goodat_bottom_marview, "field 'mBottomView'");
    target.mBottomView = finder.castView(view, R.id.goodat_bottom_marview, "field 'mBottomView'");
  }

  /**
   * No superclass binder exists here, so unbind clears only these three fields.
   */
  @Override public void unbind(T target) {
    target.mTitileTv = null;
    target.mNameTv = null;
    target.mBottomView = null;
  }
}
