/*
 * Click listener for the coupon screen's confirm button: it keeps the binder and the activity, and
 * each debounced click calls the activity's clickOk, which returns the checked coupon and closes
 * the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyCouponsActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final MyCouponsActivity$$ViewBinder binder;
    final MyCouponsActivity activity;

    MyCouponsActivity$$ViewBinder$1(MyCouponsActivity$$ViewBinder binder, MyCouponsActivity myCouponsActivity) {
        this.binder = binder;
        this.activity = myCouponsActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickOk();
    }
}
