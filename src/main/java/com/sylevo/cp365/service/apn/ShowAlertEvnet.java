package com.sylevo.cp365.service.apn;

import android.content.Intent;

/**
 * Carries a push message, as the extras of an intent, to the screen in front.
 */
public class ShowAlertEvnet {
    /**
     * The same intent that was passed in, not a copy.
     */
    private final Intent intent;

    public ShowAlertEvnet(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
