/*
 * Copies views from the inflated layout into the target's fields and connects the version-check
 * row to the activity's handler. bind runs the base binder first, and unbind clears the same
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description when an id is absent, so every id bound
    // here must exist in the layout the target inflated.
    view = finder.findRequiredView(source, R.id.top_rl, "field 'rl_top'");
    target.rl_top = finder.castView(view, R.id.top_rl, "field 'rl_top'");
    view = finder.findRequiredView(source, R.id.introduction_view, "field 'view_introduction'");
    target.view_introduction = view;
    view = finder.findRequiredView(source, R.id.logo_iv, "field 'logoIv'");
    target.logoIv = finder.castView(view, R.id.logo_iv, "field 'logoIv'");
    view = finder.findRequiredView(source, R.id.version_tv, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version_tv, "field 'versionTv'");
    view = finder.findRequiredView(source, R.id.sid_tv, "field 'sidTv'");
    target.sidTv = finder.castView(view, R.id.sid_tv, "field 'sidTv'");
    view = finder.findRequiredView(source, R.id.describe_tv, "field 'desTv'");
    target.desTv = finder.castView(view, R.id.describe_tv, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.versionnew_tv, "method 'clickNewViesion'");
    // The row is not kept in a field. The debouncing listener collapses rapid repeat taps, so a
    // burst of taps starts one update check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickNewViesion();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the six view fields are cleared; the click listener set in bind stays on the row.
    target.rl_top = null;
    target.view_introduction = null;
    target.logoIv = null;
    target.versionTv = null;
    target.sidTv = null;
    target.desTv = null;
  }
}
