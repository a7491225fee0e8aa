/*
 * Attaches the place picker's views to a PlaceChoosePickViewActivity: the picker widget and the
 * cancel text become fields. Debouncing listeners send taps on the cancel text to cancleChoose and
 * taps on the confirm text to doneChoose. This binder implements ViewBinder directly, so no base
 * binder runs, and unbind nulls only the two fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PickerUI.PickerUI;

public class PlaceChoosePickViewActivity$$ViewBinder<T extends PlaceChoosePickViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPickerUI = finder.castView(finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'"), R.id.picker_ui_view, "field 'mPickerUI'");
        View view;
        // The same view fills cancelTv and also handles the cancel tap.
        view = finder.findRequiredView(source, R.id.cancle_tv, "field 'cancelTv' and method 'cancleChoose'");
        target.cancelTv = finder.castView(view, R.id.cancle_tv, "field 'cancelTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancleChoose();
            }
        });
        // The confirm text is not kept in a field; it is looked up only to attach its listener.
        view = finder.findRequiredView(source, R.id.yes_tv, "method 'doneChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doneChoose();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mPickerUI = null;
        target.cancelTv = null;
    }
}
