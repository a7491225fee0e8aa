/*
 * Binds the psychology-test web activity's views after the base class has bound its own. bind
 * looks up each view by id, casts it into the matching field, and routes clicks on the share view
 * to onShare. unbind clears the same four fields after the base class has cleared its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGPsychologyTestWebViewActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGPsychologyTestWebViewActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names the field
    // in that error message.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onShare'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    // A debouncing listener drops taps that arrive before the previous click has been handled, so
    // a quick double tap opens only one share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v
      ) {
        target.onShare();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_actionbar_title_tv, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_actionbar_title_tv, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mActionBarToolbar'");
    target.mActionBarToolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'mActionBarToolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.webView = null;
    target.share = null;
    target.mToolbarTitle = null;
    target.mActionBarToolbar = null;
  }
}
