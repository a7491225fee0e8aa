/*
 * Click listener for the common-orders tab: it keeps the binder and the activity, and each
 * debounced click calls the activity's clickCommonOrder, which switches to the common list.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyOrderListActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final MyOrderListActivity$$ViewBinder binder;
    final MyOrderListActivity activity;

    MyOrderListActivity$$ViewBinder$1(MyOrderListActivity$$ViewBinder binder, MyOrderListActivity myOrderListActivity) {
        this.binder = binder;
        this.activity = myOrderListActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickCommonOrder();
    }
}
