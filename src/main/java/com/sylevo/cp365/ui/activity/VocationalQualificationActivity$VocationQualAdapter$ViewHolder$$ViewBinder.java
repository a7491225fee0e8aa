/*
 * Attaches each list row's checked text view to the row holder's typeTv field and clears it on
 * unbind. It has no base binder to call.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class VocationalQualificationActivity$VocationQualAdapter$ViewHolder$$ViewBinder<T extends VocationalQualificationActivity.VocationQualAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Here source is the inflated row view that the holder's constructor passes to
        // ButterKnife.bind.
        view = finder.findRequiredView(source, R.id.vocationqual_type_tv, "field 'typeTv'");
        target.typeTv = finder.castView(view, R.id.vocationqual_type_tv, "field 'typeTv'");
    }

    @Override
    public void unbind(T target) {

        target.typeTv = null;
    }
}
