package com.sylevo.cp365.ui.activity;

/**
 * Holds the activity for the register success callback BoundPhoneActivity$6$1.
 */
class BoundPhoneActivity$6 {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$6(final BoundPhoneActivity activity) {
        this.activity = activity;
    }
}
