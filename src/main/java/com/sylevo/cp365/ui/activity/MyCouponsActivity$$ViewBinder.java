/*
 * Attaches the coupon screen's views to its activity after the base binder has run. bind looks up
 * each required view by id, casts it to the field's type and stores it on the target, and unbind
 * sets those same four fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyCouponsActivity$$ViewBinder<T extends MyCouponsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        target.notickt_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mycoupons_notickets, "field 'notickt_ll'"), R.id.mycoupons_notickets, "field 'notickt_ll'");
        target.mRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mycoupons_ticketlist, "field 'mRecyclerview'"), R.id.mycoupons_ticketlist, "field 'mRecyclerview'");
        target.tv_quetion = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tv_quetion, "field 'tv_quetion'"), R.id.tv_quetion, "field 'tv_quetion'");
        // One lookup serves both the button field and its click listener, so the failure message
        // names both uses when the id is missing.
        View view = (View) finder.findRequiredView(source, R.id.coupons_mg_btn, "field 'btn_coupons_ok' and method 'clickOk'");
        target.btn_coupons_ok = (Button) finder.castView(view, R.id.coupons_mg_btn, "field 'btn_coupons_ok'");
        // Every click reaches target.clickOk through the debouncing listener.
        view.setOnClickListener(new MyCouponsActivity$$ViewBinder$1(this, target));
    }

    @Override
    public void unbind(T target) {
        // The base binder's fields are cleared first, then the four fields set in bind.
        super.unbind(target);
        target.notickt_ll = null;
        target.mRecyclerview = null;
        target.tv_quetion = null;
        target.btn_coupons_ok = null;
    }
}
