/*
 * Fills BaseActivity's loading panel, network-error panel, refresh text and swipe-refresh fields
 * from the inflated layout, and clears them again on unbind. Every lookup goes through
 * findOptionalView, so a layout without one of these ids leaves that field null instead of
 * failing. castView then types the view for its field and uses the quoted field name in any error.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class BaseActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.BaseActivity>  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.include_ll_loading, null);
    target.ll_loading = finder.castView(view, R.id.include_ll_loading, "field 'll_loading'");
    view = finder.findOptionalView(source, R.id.include_ll_network_error, null);
    target.ll_network_error = finder.castView(view, R.id.include_ll_network_error, "field 'll_network_error'");
    view = finder.findOptionalView(source, R.id.network_error_refresh, null);
    target.tvRefresh = finder.castView(view, R.id.network_error_refresh, "field 'tvRefresh'");
    view = finder.findOptionalView(source, R.id.swiperefreshlayout, null);
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, and BaseActivity's null checks then treat them as
    // absent.
    target.ll_loading = null;
    target.ll_network_error = null;
    target.tvRefresh = null;
    target.mSwipeRefreshLayout = null;
  }
}
