/*
 * Binds and releases the start activity's views: after the base binder runs, it looks up the
 * required gif_imgview view, casts it into gifImg, and sets that field back to null on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class StartActivity$$ViewBinder<T extends StartActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.gif_imgview, "field 'gifImg'");
    target.gifImg = (ImageView) finder.castView(view, R.id.gif_imgview, "field 'gifImg'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.gifImg = null;
  }
}
