/*
 * Connects ChooseTechOffTwoActivity's two list views to its fields on top of whatever BaseActivity
 * binds, and clears them again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the department and sub-department lists.
 */
public class ChooseTechOffTwoActivity$$ViewBinder<T extends ChooseTechOffTwoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base views are bound first, so a missing base view fails before these lists are looked
    // up.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.techoff_first_lv, "field 'firstLv'");
    target.firstLv = finder.castView(view, R.id.techoff_first_lv, "field 'firstLv'");
    view = finder.findRequiredView(source, R.id.techoff_second_lv, "field 'secondLv'");
    target.secondLv = finder.castView(view, R.id.techoff_second_lv, "field 'secondLv'");
  }

  /**
   * The base fields are cleared first, then firstLv and secondLv.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.firstLv = null;
    target.secondLv = null;
  }
}
