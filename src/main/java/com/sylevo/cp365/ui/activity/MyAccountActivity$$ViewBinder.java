/*
 * ButterKnife binder for MyAccountActivity. bind runs the parent binder and assigns the balance
 * text, the withdraw button and the history RecyclerView. It wires the withdraw button to
 * drawMoney() and the recharge button to recharge() through debouncing listeners. unbind clears
 * the three stored views after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the balance, the withdraw button and the history list, and wires recharge and withdraw.
 */
public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.myaccount_balance_tv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.myaccount_balance_tv, "field 'balanceTv'");
    // drawBtn is stored as well as wired because onCreate hides it for users who may not withdraw;
    // a hidden button receives no clicks.
    view = finder.findRequiredView(source, R.id.myaccount_draw_btn, "field 'drawBtn' and method 'drawMoney'");
    target.drawBtn = finder.castView(view, R.id.myaccount_draw_btn, "field 'drawBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.drawMoney();
      }
    });
    view = finder.findRequiredView(source, R.id.myaccount_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.myaccount_recyclerview, "field 'mRecyclerView'");
    // The recharge button is only wired, not stored, so unbind skips it.
    view = finder.findRequiredView(source, R.id.myaccount_recharge_btn, "method 'recharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.recharge();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.balanceTv = null;
    target.drawBtn = null;
    target.mRecyclerView = null;
  }
}
