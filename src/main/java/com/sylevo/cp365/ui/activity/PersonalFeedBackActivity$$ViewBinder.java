/*
 * Looks up the feedback screen's commit button and text box in the inflated layout, stores them on
 * the activity, and clears them again when the activity unbinds.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the feedback text box and the commit button; the activity sets the click listener itself.
 */
public class PersonalFeedBackActivity$$ViewBinder<T extends PersonalFeedBackActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The base binder runs first, and each lookup here is required. A missing view or one of the
   * wrong type fails with the quoted field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.my_feedback_commit_btn, "field 'myFeedbackCommitBtn'");
    target.myFeedbackCommitBtn = finder.castView(view, R.id.my_feedback_commit_btn, "field 'myFeedbackCommitBtn'");
    view = finder.findRequiredView(source, R.id.my_feedback_edit, "field 'myFeedbackEdit'");
    target.myFeedbackEdit = finder.castView(view, R.id.my_feedback_edit, "field 'myFeedbackEdit'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.myFeedbackCommitBtn = null;
    target.myFeedbackEdit = null;
  }
}
