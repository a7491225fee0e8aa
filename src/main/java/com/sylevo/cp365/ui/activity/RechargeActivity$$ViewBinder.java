/*
 * Binds RechargeActivity's views for ButterKnife. bind first lets the BaseActivity binder handle
 * inherited fields, then looks up each required view by id, casts it, and stores it in the
 * matching field. The charge button also gets a debouncing click listener that forwards to
 * doCharge. unbind calls the parent first and then nulls the same four fields, so the activity
 * stops holding those views.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.charge_tv_currentbalance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.charge_tv_currentbalance, "field 'tv_balance'");
        view = finder.findRequiredView(source, R.id.charge_et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.charge_et_money, "field 'et_money'");
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.charge_btn_docharge, "field 'btn_charge' and method 'doCharge'");
        target.btn_charge = finder.castView(view, R.id.charge_btn_docharge, "field 'btn_charge'");
        // Guards the button with ButterKnife's debouncing listener, so a quick double tap does not
        // call doCharge twice for one press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.doCharge(view);
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_balance = null;
        target.et_money = null;
        target.mRecyclerView = null;
        target.btn_charge = null;
    }
}
