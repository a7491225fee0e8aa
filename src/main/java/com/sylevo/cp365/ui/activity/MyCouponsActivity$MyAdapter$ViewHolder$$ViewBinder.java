/*
 * Fills the seven view fields of a coupon list row holder from the row's inflated view, and clears
 * them again in unbind. Unlike the activity binders, it has no base class to call first and sets
 * no listeners, because row taps are handled by the holder itself. bind has to run before the
 * adapter touches any of these fields, since onBindViewHolder uses them without null checks.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyCouponsActivity$MyAdapter$ViewHolder$$ViewBinder<T extends MyCouponsActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is missing from the row
        // layout, and castView fails the same way when the view has another type. A layout change
        // therefore shows up here, when the holder is created.
        target.checked_couponsy_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_coupons_checkedimg, "field 'checked_couponsy_img'"), R.id.item_coupons_checkedimg, "field 'checked_couponsy_img'");
        target.coupons_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_coupons_time, "field 'coupons_time'"), R.id.item_coupons_time, "field 'coupons_time'");
        target.coupons_tip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_coupons_tip, "field 'coupons_tip'"), R.id.item_coupons_tip, "field 'coupons_tip'");
        target.coupons_money = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_coupons_money_tv, "field 'coupons_money'"), R.id.item_coupons_money_tv, "field 'coupons_money'");
        target.coupons_bg_rl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.item_coupons_bg_rl, "field 'coupons_bg_rl'"), R.id.item_coupons_bg_rl, "field 'coupons_bg_rl'");
        target.coupons_header_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_coupons_money_header_tv, "field 'coupons_header_tv'"), R.id.item_coupons_money_header_tv, "field 'coupons_header_tv'");
        target.iv_coupons_bt_white = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.item_coupons_white_bg_img, "field 'iv_coupons_bt_white'"), R.id.item_coupons_white_bg_img, "field 'iv_coupons_bt_white'");
    }

    @Override
    public void unbind(T target) {
        // Only the bound view fields are reset; the holder keeps its listener.
        target.checked_couponsy_img = null;
        target.coupons_time = null;
        target.coupons_tip = null;
        target.coupons_money = null;
        target.coupons_bg_rl = null;
        target.coupons_header_tv = null;
        target.iv_coupons_bt_white = null;
    }
}
