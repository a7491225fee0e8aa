/*
 * Connects ChoosePickViewActivity's layout to the activity: bind finds the picker and the cancel
 * and confirm views in source and routes their clicks to the activity's handlers, and unbind drops
 * the picker reference.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the picker and wires the cancel and confirm views.
 */
public class ChoosePickViewActivity$$ViewBinder<T extends ChoosePickViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout; the quoted text names the
        // member in that error.
        target.mPickerUI = finder.castView(finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'"), R.id.picker_ui_view, "field 'mPickerUI'");
        View view;
        view = finder.findRequiredView(source, R.id.cancle_tv, "method 'cancleChoose'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap cancels once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancleChoose();
            }
        });
        view = finder.findRequiredView(source, R.id.yes_tv, "method 'doneChoose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.doneChoose();
            }
        });
    }

    /**
     * Only the field is cleared; the click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.mPickerUI = null;
    }
}
