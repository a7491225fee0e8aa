/*
 * ButterKnife binder for GoodAtActivity. bind runs the parent binder, assigns the speciality
 * ListView to mListView and wires the confirm button to done() through a debouncing listener.
 * unbind clears mListView after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the speciality list and wires the confirm button.
 */
public class GoodAtActivity$$ViewBinder<T extends GoodAtActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.goodat_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.goodat_lv, "field 'mListView'");
    // The confirm button keeps no field, so the list is the only view released in unbind.
    view = finder.findRequiredView(source, R.id.goodat_ok_btn, "method 'done'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.done();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mListView = null;
  }
}
