package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error path of the chat-token request. It runs the standard error handling, then still navigates
 * through the activity handler.
 */
class BoundPhoneActivity$10 extends ErrorAction {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$10(final BoundPhoneActivity activity, final BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void call(final Throwable t) {
        super.call(t);
        // Without this message the user would stay on the screen after a token failure.
        this.activity.handler.sendEmptyMessage(0);
    }
}
