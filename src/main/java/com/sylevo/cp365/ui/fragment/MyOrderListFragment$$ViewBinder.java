/*
 * Stores the order list's tab bar and view pager on the fragment once its layout exists, and
 * clears them on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the status tabs and their pager after the base fragment's optional views.
 */
public class MyOrderListFragment$$ViewBinder<T extends MyOrderListFragment> extends BaseFragment$$ViewBinder<T> {
  /**
   * The base fragment binding runs first; both views here are required, so a layout without either
   * id fails naming the field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.order_list_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.order_list_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.order_list_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.order_list_viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTab = null;
    target.mViewpager = null;
  }
}
