/*
 * Binds the five row views of a message-list item onto a MessageCenterAdapter.ViewHolder and
 * clears them on unbind. The holder's constructor triggers it through ButterKnife.bind, and unlike
 * the activity binder it has no parent binder to call first.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MessageCenterActivity$MessageCenterAdapter$ViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MessageCenterActivity.MessageCenterAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messagecenter_left_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.messagecenter_left_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.messagecenter_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.messagecenter_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.messagecenter_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.messagecenter_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.messagecenter_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.messagecenter_content_tv, "field 'contentTv'");
    // Here the notice ID must resolve to a TextView in the row layout, since castView checks the
    // view against the noticeTv field's type.
    view = finder.findRequiredView(source, R.id.messagecenter_notice_tv, "field 'noticeTv'");
    target.noticeTv = finder.castView(view, R.id.messagecenter_notice_tv, "field 'noticeTv'");
  }

  @Override public void unbind(T target) {
    // Nulling releases the row views held by the holder.
    target.headImg = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.noticeTv = null;
  }
}
