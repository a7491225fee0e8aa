package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Navigation handler. Any message opens MainActivity, finishes this screen and toasts the register
 * message.
 */
class BoundPhoneActivity$8 extends Handler {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$8(final BoundPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        // MainActivity is started before finish so the task is not left without an activity.
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
        this.activity.showToast(this.activity.message);
    }
}
