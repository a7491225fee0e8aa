/*
 * Fills and clears the eleven view fields of one order row's ViewHolder. ButterKnife.bind(this,
 * view) in the holder's constructor finds this class by name and calls bind with the row view as
 * the source. Each id is looked up and then cast to the field's type. This binder has no base
 * binder, so neither bind nor unbind calls super.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class MyOrderFragment$MyOrderAdapter$ViewHolder$$ViewBinder<T extends MyOrderFragment.MyOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Every id here must exist in the item_my_order_list layout. If one is missing,
    // findRequiredView fails with the quoted field name and the holder cannot be created.
    view = finder.findRequiredView(source, R.id.item_my_order_orderid_tv, "field 'tv_orderid'");
    target.tv_orderid = finder.castView(view, R.id.item_my_order_orderid_tv, "field 'tv_orderid'");
    view = finder.findRequiredView(source, R.id.item_my_order_time_tv, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.item_my_order_time_tv, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_my_order_orderstatus_tv, "field 'tv_orderstatus'");
    target.tv_orderstatus = finder.castView(view, R.id.item_my_order_orderstatus_tv, "field 'tv_orderstatus'");
    view = finder.findRequiredView(source, R.id.item_my_order_head_img, "field 'img_head_view'");
    target.img_head_view = finder.castView(view, R.id.item_my_order_head_img, "field 'img_head_view'");
    view = finder.findRequiredView(source, R.id.item_my_order_name_tv, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.item_my_order_name_tv, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.item_my_order_time_remain_tv, "field 'tv_remaintime'");
    target.tv_remaintime = finder.castView(view, R.id.item_my_order_time_remain_tv, "field 'tv_remaintime'");
    view = finder.findRequiredView(source, R.id.item_my_order_direction_tv, "field 'tv_direction'");
    target.tv_direction = finder.castView(view, R.id.item_my_order_direction_tv, "field 'tv_direction'");
    view = finder.findRequiredView(source, R.id.item_my_order_money, "field 'tv_money'");
    target.tv_money = finder.castView(view, R.id.item_my_order_money, "field 'tv_money'");
    view = finder.findRequiredView(source, R.id.item_my_order_status_btn, "field 'btn_orderstatus'");
    target.btn_orderstatus = finder.castView(view, R.id.item_my_order_status_btn, "field 'btn_orderstatus'");
    view = finder.findRequiredView(source, R.id.item_my_order_time_end_ll, "field 'll_time_end'");
    target.ll_time_end = finder.castView(view, R.id.item_my_order_time_end_ll, "field 'll_time_end'");
    view = finder.findRequiredView(source, R.id.item_my_order_time_end_tv, "field 'tv_time_end'");
    target.tv_time_end = finder.castView(view, R.id.item_my_order_time_end_tv, "field 'tv_time_end'");
  }

  /**
   * Clears exactly the eleven fields that bind set. The order differs from bind's order, which has
   * no effect on the result.
   */
  @Override public void unbind(T target) {
    target.tv_orderid = null;
    target.tv_time = null;
    target.tv_orderstatus = null;
    target.img_head_view = null;
    target.tv_name = null;
    target.tv_remaintime = null;
    target.tv_direction = null;
    target.tv_money = null;
    target.btn_orderstatus = null;
    target.ll_time_end = null;
    target.tv_time_end = null;
  }
}
