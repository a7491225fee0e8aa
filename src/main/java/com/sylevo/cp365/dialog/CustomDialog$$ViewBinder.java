/*
 * Connects CustomDialog's annotated fields to the views in its layout and routes clicks on the
 * three buttons to its handler methods; ButterKnife.bind(this) in CustomDialog's constructor runs
 * bind. Every lookup is required, so a layout that lacks any of these ids fails binding with a
 * message naming the field. unbind clears every field so the dialog no longer references its
 * views.
 */
package com.sylevo.cp365.dialog;

import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class CustomDialog$$ViewBinder<T extends CustomDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView looks the id up in source, and castView converts the result to the
        // field's declared type, here FrameLayout; a view of another type fails with a message
        // naming the field.
        target.fl_container = finder.castView((View) finder.findRequiredView(source, R.id.customdialog_container, "field 'fl_container'"), R.id.customdialog_container, "field 'fl_container'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.customdialog_btn_full, "field 'btn_full' and method 'fullclick'");
        target.btn_full = finder.castView(view, R.id.customdialog_btn_full, "field 'btn_full'");
        // The debouncing listener drops a repeat click that arrives too soon after the previous
        // one, then calls fullclick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fullclick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.customdialog_btn_left, "field 'btn_left' and method 'leftClick'");
        target.btn_left = finder.castView(view, R.id.customdialog_btn_left, "field 'btn_left'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.customdialog_btn_right, "field 'btn_right' and method 'rightClick'");
        target.btn_right = finder.castView(view, R.id.customdialog_btn_right, "field 'btn_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightClick(p0);
            }
        });
        target.pfr_bottom = finder.castView((View) finder.findRequiredView(source, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'"), R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.customdialog_tv_title, "field 'tv_title'"), R.id.customdialog_tv_title, "field 'tv_title'");
        target.rl_title = finder.castView((View) finder.findRequiredView(source, R.id.customdialog_rl_title, "field 'rl_title'"), R.id.customdialog_rl_title, "field 'rl_title'");
        // lineView is declared as a plain View, so the found view is assigned without castView.
        target.lineView = (View) finder.findRequiredView(source, R.id.blueline, "field 'lineView'");
    }

    @Override
    public void unbind(T target) {
        target.fl_container = null;
        target.btn_full = null;
        target.btn_left = null;
        target.btn_right = null;
        target.pfr_bottom = null;
        target.tv_title = null;
        target.rl_title = null;
        target.lineView = null;
    }
}
