/*
 * Binds the fragment's recycler view and swipe-refresh layout from its inflated layout, on top of
 * whatever the base fragment binder binds, and releases both references on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyNewSwipeRefreshLayout;

public class PsychologyListFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.PsychologyListFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so that inherited fields are set before this subclass binds its
    // own; a missing or wrongly typed view makes the required lookup fail instead of leaving a
    // field null.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.psylist_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.psylist_swiperefreshlayout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling the views lets the fragment outlive its view hierarchy without holding those views.
    super.unbind(target);
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
