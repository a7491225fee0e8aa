/*
 * Connects MyOrderFragment's three @Bind fields to views in the fragment's layout, and sets them
 * back to null on unbind. Both bind and unbind call the base binder first, so BaseFragment's own
 * bindings are set up and torn down along with these three.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyNewSwipeRefreshLayout;

public class MyOrderFragment$$ViewBinder<T extends MyOrderFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no view with this id.
    // castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.my_order_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.my_order_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.my_order_no_content_ll, "field 'll_no_content'");
    target.ll_no_content = finder.castView(view, R.id.my_order_no_content_ll, "field 'll_no_content'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.ll_no_content = null;
  }
}
