/*
 * Attaches the authentication result screen's views and click handlers to a
 * PersonalAuthenResultActivity after the base binder has run, and clears the view fields on
 * unbind. bind looks up four required views by id and casts each into the matching activity field.
 * It then adds debouncing click listeners that send taps on the contact text to callKefu and taps
 * on the result button to jumpToPersonalInfo. unbind nulls only those four fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PersonalAuthenResultActivity$$ViewBinder<T extends PersonalAuthenResultActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields the base activity declares are filled before
        // this screen's own fields.
        super.bind(finder, target, source);
        target.mResultImg = finder.castView(finder.findRequiredView(source, R.id.authen_result_img, "field 'mResultImg'"), R.id.authen_result_img, "field 'mResultImg'");
        target.mStatusTv = finder.castView(finder.findRequiredView(source, R.id.authen_result_status_tv, "field 'mStatusTv'"), R.id.authen_result_status_tv, "field 'mStatusTv'");
        target.mInfoTv = finder.castView(finder.findRequiredView(source, R.id.authen_result_info_tv, "field 'mInfoTv'"), R.id.authen_result_info_tv, "field 'mInfoTv'");
        target.mKefuLl = finder.castView(finder.findRequiredView(source, R.id.authen_result_contant_kefu_ll, "field 'mKefuLl'"), R.id.authen_result_contant_kefu_ll, "field 'mKefuLl'");
        View view;
        // findRequiredView fails with an error naming the quoted field or method when the layout
        // lacks the id, so the layout must contain every id used here.
        view = finder.findRequiredView(source, R.id.authen_result_contant_kefu_tv, "method 'callKefu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.callKefu();
            }
        });
        view = finder.findRequiredView(source, R.id.authen_result_btn, "method 'jumpToPersonalInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToPersonalInfo();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);
        target.mResultImg = null;
        target.mStatusTv = null;
        target.mInfoTv = null;
        target.mKefuLl = null;
    }
}
