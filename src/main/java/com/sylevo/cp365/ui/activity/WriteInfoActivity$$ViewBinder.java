/*
 * Binds WriteInfoActivity's views and click handlers by resource id, after the base binder has
 * run, and clears those references on unbind. bind casts each found view to its field's type. The
 * time minus and plus views, the agreement text and the pay button each get a debouncing click
 * listener that forwards to the activity's handler. The agreement text and pay button get only a
 * listener, no field. The description strings passed to the finder name the field or method
 * needing the view, and they appear in the error raised when a required view is missing.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class WriteInfoActivity$$ViewBinder<T extends WriteInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        // The parent binder sets its own fields first, so this screen's fields are bound after the
        // base class's.
        super.bind(finder, activity, source);
        activity.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field \'mRecyclerView\'"), R.id.include_recyclerview, "field \'mRecyclerView\'");
        // One lookup serves both the field and the click listener, so the view is fetched once and
        // reused for both.
        View view = (View) finder.findRequiredView(source, R.id.payment_time_reduce_tv, "field \'payment_time_reduce_tv\' and method \'clickTimeReduce\'");
        activity.payment_time_reduce_tv = (TextView) finder.castView(view, R.id.payment_time_reduce_tv, "field \'payment_time_reduce_tv\'");
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a fast double tap does not step the time twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.clickTimeReduce();
            }
        });
        activity.payment_time_show_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_time_show_tv, "field \'payment_time_show_tv\'"), R.id.payment_time_show_tv, "field \'payment_time_show_tv\'");
        view = (View) finder.findRequiredView(source, R.id.payment_time_add_tv, "field \'payment_time_add_tv\' and method \'clickTimeAdd\'");
        activity.payment_time_add_tv = (TextView) finder.castView(view, R.id.payment_time_add_tv, "field \'payment_time_add_tv\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.clickTimeAdd();
            }
        });
        // The field name and the resource id differ here, so both must be kept in sync with the
        // @Bind annotation in the activity.
        activity.tv_service_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_amount_tv, "field \'tv_service_amount\'"), R.id.service_amount_tv, "field \'tv_service_amount\'");
        activity.tv_initprice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.write_info_initprice_tv, "field \'tv_initprice\'"), R.id.write_info_initprice_tv, "field \'tv_initprice\'");
        activity.cb_writeinfo_protocal = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.writeinfo_cb_protocal, "field \'cb_writeinfo_protocal\'"), R.id.writeinfo_cb_protocal, "field \'cb_writeinfo_protocal\'");
        ((View) finder.findRequiredView(source, R.id.writeinfo_tv_protocal, "method \'clickToProtocal\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.clickToProtocal();
            }
        });
        ((View) finder.findRequiredView(source, R.id.payment_btn, "method \'clickPay\'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.clickPay();
            }
        });
    }

    @Override
    public void unbind(T activity) {
        // The base unbind runs first, then each view field is nulled so the activity stops holding
        // the views; the click listeners set in bind are not removed.
        super.unbind(activity);
        activity.mRecyclerView = null;
        activity.payment_time_reduce_tv = null;
        activity.payment_time_show_tv = null;
        activity.payment_time_add_tv = null;
        activity.tv_service_amount = null;
        activity.tv_initprice = null;
        activity.cb_writeinfo_protocal = null;
    }
}
