/*
 * Binds the single radio button of a direction list row into a DotorListViewHolder and nulls it on
 * unbind; the holder's constructor triggers this through ButterKnife.bind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class WriteInfoActivity$DotorListViewHolder$$ViewBinder<T extends WriteInfoActivity.DotorListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        holder.item_confide_rb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.item_confide_rb, "field \'item_confide_rb\'"), R.id.item_confide_rb, "field \'item_confide_rb\'");
    }

    @Override
    public void unbind(T holder) {
        holder.item_confide_rb = null;
    }
}
