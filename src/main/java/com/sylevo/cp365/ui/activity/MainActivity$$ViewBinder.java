/*
 * Binds MainActivity's tab views after the base class has bound its own. bind looks up the radio
 * group and the four tab buttons by id and casts each into its field. unbind clears the same five
 * fields after the base class has cleared its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MainActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MainActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup is required: a layout without one of these ids throws here, at bind time.
    view = finder.findRequiredView(source, R.id.maintab_rgroup, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.maintab_rgroup, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    target.rbtn_home = finder.castView(view, R.id.maintab_rbtn_home, "field 'rbtn_home'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_test, "field 'rbtn_test'");
    target.rbtn_test = finder.castView(view, R.id.maintab_rbtn_test, "field 'rbtn_test'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_consult, "field 'rbtn_consult'");
    target.rbtn_consult = finder.castView(view, R.id.maintab_rbtn_consult, "field 'rbtn_consult'");
    view = finder.findRequiredView(source, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
    target.rbtn_mine = finder.castView(view, R.id.maintab_rbtn_mine, "field 'rbtn_mine'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mGroup = null;
    target.rbtn_home = null;
    target.rbtn_test = null;
    target.rbtn_consult = null;
    target.rbtn_mine = null;
  }
}
