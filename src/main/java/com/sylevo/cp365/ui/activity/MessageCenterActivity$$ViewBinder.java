/*
 * Wires MessageCenterActivity's header views, list and system-message row to their layout IDs, on
 * top of whatever BaseActivity's binder binds, and clears them again on unbind. bind looks up each
 * view by ID in the source, casts it to the field's type and stores it on the target. The
 * system-message row also gets a click listener that calls jumpToSystemMessageActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MessageCenterActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MessageCenterActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first so inherited fields are set before these; unbind follows the same
    // order.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the ID is absent, and castView fails
    // if the view's type doesn't match the field it is stored in.
    view = finder.findRequiredView(source, R.id.messagecenter_left_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.messagecenter_left_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.messagecenter_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.messagecenter_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.messagecenter_time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.messagecenter_time_tv, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.messagecenter_content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.messagecenter_content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.messagecenter_notice_tv, "field 'noticeImg'");
    target.noticeImg = finder.castView(view, R.id.messagecenter_notice_tv, "field 'noticeImg'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.system_message_ll, "field 'sysMessageRl' and method 'jumpToSystemMessageActivity'");
    target.sysMessageRl = finder.castView(view, R.id.system_message_ll, "field 'sysMessageRl'");
    // The debouncing listener filters rapid repeat clicks, so quick successive taps on the row are
    // not each forwarded to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.jumpToSystemMessageActivity();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to its views after unbind.
    target.headImg = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.noticeImg = null;
    target.mRecyclerView = null;
    target.sysMessageRl = null;
  }
}
