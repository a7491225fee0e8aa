/*
 * ButterKnife binder for MessageDetailActivity. bind runs the parent binder first, then looks up
 * the title, time, content and picture views by id and assigns them to titleTv, timeTv, contentTv
 * and contentImg. unbind nulls those four after the parent's unbind. No click listeners are
 * attached here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the title, time, content and picture views of one system message.
 */
public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView stops binding with the quoted description if an id is absent, so all four
    // ids must be present in the message layout.
    view = finder.findRequiredView(source, R.id.messagedetail_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.messagedetail_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.messagedetail_time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.messagedetail_time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.messagedetail_content, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.messagedetail_content, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.messagedetail_img, "field 'contentImg'");
    target.contentImg = finder.castView(view, R.id.messagedetail_img, "field 'contentImg'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.contentImg = null;
  }
}
