/*
 * Binds the three TextViews of an account detail row into MyViewHolder's fields by resource id,
 * and unbind clears those fields. findRequiredView fails when the layout lacks one of the ids,
 * naming the field in its message, and castView gives it the field's type.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAccountDetailAdapter$MyViewHolder$$ViewBinder<T extends com.sylevo.cp365.adapter.MyAccountDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_my_account_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_my_account_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.cashifo_item_money_tv, "field 'cashinfo_money_tv'");
    target.cashinfo_money_tv = finder.castView(view, R.id.cashifo_item_money_tv, "field 'cashinfo_money_tv'");
    view = finder.findRequiredView(source, R.id.item_my_account_type, "field 'cashinfo_moneyfrom_tv'");
    target.cashinfo_moneyfrom_tv = finder.castView(view, R.id.item_my_account_type, "field 'cashinfo_moneyfrom_tv'");
  }

  @Override public void unbind(T target) {
    target.tv_time = null;
    target.cashinfo_money_tv = null;
    target.cashinfo_moneyfrom_tv = null;
  }
}
