/*
 * Attaches the activity's recycler view field to its view in the layout after the base binder has
 * bound its own fields, and sets that field back to null on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class VocationalQualificationActivity$$ViewBinder<T extends VocationalQualificationActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The view is required, so a layout without this id fails at bind time; the quoted field
        // name only labels that failure.
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
    }
}
