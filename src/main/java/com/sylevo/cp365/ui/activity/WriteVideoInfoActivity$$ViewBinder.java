/*
 * Connects the activity's views and click handlers once its layout exists. bind finds each
 * required view by id in the source, casts it into the matching field of the target, and attaches
 * debouncing listeners that forward clicks to the target's handler methods. unbind clears those
 * same fields. The parent binder runs first in both methods, so base-class bindings are set and
 * cleared along with these. bind must run before any field or handler is used, and after unbind
 * every field listed there is null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

/**
 * The bound on T lets the binder write the activity's package-visible fields and call its handlers
 * directly, without reflection.
 */
public class WriteVideoInfoActivity$$ViewBinder<T extends WriteVideoInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // The reduce view is needed both as a field and as a click source, so it is looked up once
        // and held in a local. findRequiredView reports the quoted description if the id is
        // missing from the layout.
        View view = (View)finder.findRequiredView(source, R.id.payment_time_reduce_tv, "field \'payment_time_reduce_tv\' and method \'clickTimeReduce\'");
        target.payment_time_reduce_tv = (TextView)finder.castView(view, R.id.payment_time_reduce_tv, "field \'payment_time_reduce_tv\'");
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, so rapid taps do not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTimeReduce();
            }
        });

        // Each line pairs a layout id with one field. castView uses the description string in its
        // error when the view is not of the expected type.
        target.payment_time_show_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.payment_time_show_tv, "field 'payment_time_show_tv'"), R.id.payment_time_show_tv, "field 'payment_time_show_tv'");
        target.tv_service_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.service_amount_tv, "field 'tv_service_amount'"), R.id.service_amount_tv, "field 'tv_service_amount'");
        target.headImg = (CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_headicon, "field 'headImg'"), R.id.writevideo_headicon, "field 'headImg'");
        target.headImgType = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_type_img, "field 'headImgType'"), R.id.writevideo_type_img, "field 'headImgType'");
        target.nameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_nametv, "field 'nameTv'"), R.id.writevideo_nametv, "field 'nameTv'");
        target.typeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_greedtv, "field 'typeTv'"), R.id.writevideo_greedtv, "field 'typeTv'");
        target.priceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_pricetv, "field 'priceTv'"), R.id.writevideo_pricetv, "field 'priceTv'");
        target.noticeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_notice_tv, "field 'noticeTv'"), R.id.writevideo_notice_tv, "field 'noticeTv'");
        target.modeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_mode, "field 'modeTv'"), R.id.writevideo_mode, "field 'modeTv'");
        target.timeNoticeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.writevideo_time, "field 'timeNoticeTv'"), R.id.writevideo_time, "field 'timeNoticeTv'");
        target.cb_writeinfo_protocal = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.writeinfo_cb_protocal, "field 'cb_writeinfo_protocal'"), R.id.writeinfo_cb_protocal, "field 'cb_writeinfo_protocal'");
        ((View) finder.findRequiredView(source, R.id.payment_time_add_tv, "method 'clickTimeAdd'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTimeAdd();
            }
        });
        ((View) finder.findRequiredView(source, R.id.payment_btn, "method 'clickPay'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPay();
            }
        });
        ((View) finder.findRequiredView(source, R.id.writeinfo_tv_protocal, "method 'clickToProtocal'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickToProtocal();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind stay attached to their views.
        super.unbind(target);
        // Setting the fields to null drops the target's references to the views once the layout is
        // torn down.
        target.payment_time_reduce_tv = null;
        target.payment_time_show_tv = null;
        target.tv_service_amount = null;
        target.headImg = null;
        target.headImgType = null;
        target.nameTv = null;
        target.typeTv = null;
        target.priceTv = null;
        target.noticeTv = null;
        target.modeTv = null;
        target.timeNoticeTv = null;
        target.cb_writeinfo_protocal = null;
    }
}
