/*
 * Binds the payment screen's views into the activity's fields, after the base binder has bound its
 * own. It also attaches debounced click listeners that call jumptoMyCoupons and doPay. unbind
 * clears the same eight fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.R;

public class OrderPaymentActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.OrderPaymentActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are set before this screen's fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every listed id must exist in activity_order_payment.
    view = finder.findRequiredView(source, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
    target.mCouponsNum = finder.castView(view, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
    view = finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'mactual_money'");
    target.mactual_money = finder.castView(view, R.id.orderpayment_actual_money, "field 'mactual_money'");
    view = finder.findRequiredView(source, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    target.mCouponsMoney = finder.castView(view, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
    // The same view is stored in the field and gets the click listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl' and method 'jumptoMyCoupons'");
    target.mCoupons_rl = finder.castView(view, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumptoMyCoupons();
        }
      });
    view = finder.findRequiredView(source, R.id.orderpayment_tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.orderpayment_tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    target.tv_paymoney = finder.castView(view, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
    view = finder.findRequiredView(source, R.id.paynow, "field 'btn_paynow' and method 'doPay'");
    target.btn_paynow = finder.castView(view, R.id.paynow, "field 'btn_paynow'");
    // The debouncing listener drops rapid repeat taps, which keeps doPay from running twice for
    // one press.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doPay(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  @Override public void unbind(T target) {
    // The base class releases its fields first, then these references are dropped so the destroyed
    // activity's views are not held.
    super.unbind(target);

    target.mCouponsNum = null;
    target.mactual_money = null;
    target.mCouponsMoney = null;
    target.mCoupons_rl = null;
    target.tv_balance = null;
    target.tv_paymoney = null;
    target.btn_paynow = null;
    target.tv_tips = null;
  }
}
