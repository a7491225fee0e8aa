/*
 * Binds the three views of one recharge-channel row into a MyChargeViewHolder, which calls this
 * through ButterKnife.bind in its constructor. It has no parent binder, so bind and unbind touch
 * only these fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RechargeActivity$MyChargeViewHolder$$ViewBinder<T extends RechargeActivity.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        View view;
        view = finder.findRequiredView(source, R.id.charge_iv, "field 'iv_charge'");
        target.iv_charge = finder.castView(view, R.id.charge_iv, "field 'iv_charge'");
        view = finder.findRequiredView(source, R.id.charge_tv, "field 'tv_charge'");
        target.tv_charge = finder.castView(view, R.id.charge_tv, "field 'tv_charge'");
        view = finder.findRequiredView(source, R.id.checked_iv, "field 'iv_checked'");
        target.iv_checked = finder.castView(view, R.id.checked_iv, "field 'iv_checked'");
    }

    /**
     * Nulls the same three fields that bind set, with nothing to delegate to a parent.
     */
    @Override public void unbind(T target) {

        target.iv_charge = null;
        target.tv_charge = null;
        target.iv_checked = null;
    }
}
