/*
 * Fills the ten view fields of the adapter's ViewHolder from one inflated row view, and clears
 * them in unbind. It has no parent binder, unlike the activity binder, so bind and unbind touch
 * only these fields. ViewHolder's constructor starts bind through ButterKnife.bind with the row
 * view as source, so every lookup is limited to that row rather than the whole activity.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class MyAttentionActivity$MyAttentionAdapter$ViewHolder$$ViewBinder<T extends MyAttentionActivity.MyAttentionAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: a row layout missing any of these ids makes binding fail while
        // the ViewHolder is being built, instead of leaving a null field, and the field name
        // string only labels that failure.
        target.headImg = (CircleImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_img,
                "field 'headImg'"),
                R.id.head_img,
                "field 'headImg'");
        target.headNameTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_name_tv,
                "field 'headNameTv'"),
                R.id.head_name_tv,
                "field 'headNameTv'");
        target.headAgeTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_age_tv,
                "field 'headAgeTv'"),
                R.id.head_age_tv,
                "field 'headAgeTv'");
        target.headTypeTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_type_tv,
                "field 'headTypeTv'"),
                R.id.head_type_tv,
                "field 'headTypeTv'");
        target.headIntroductionTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_introduction_tv,
                "field 'headIntroductionTv'"),
                R.id.head_introduction_tv,
                "field 'headIntroductionTv'");
        // headLl is bound to the location container, while headLocationTv below holds its text;
        // onBindViewHolder writes only to the text view.
        target.headLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.head_location_ll,
                "field 'headLl'"),
                R.id.head_location_ll,
                "field 'headLl'");
        target.headLocationTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_location_tv,
                "field 'headLocationTv'"),
                R.id.head_location_tv,
                "field 'headLocationTv'");
        target.headConsultTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_consult_tv,
                "field 'headConsultTv'"),
                R.id.head_consult_tv,
                "field 'headConsultTv'");
        target.headFavourateTv = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_favourate_tv,
                "field 'headFavourateTv'"),
                R.id.head_favourate_tv,
                "field 'headFavourateTv'");
        // The field is named headtypeIv although its id is head_type_img; this is the icon whose
        // drawable onBindViewHolder switches per row.
        target.headtypeIv = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.head_type_img,
                "field 'headtypeIv'"),
                R.id.head_type_img,
                "field 'headtypeIv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops this holder's references to the row's views; the assignments
        // are independent, so their order has no effect.
        target.headImg = null;
        target.headNameTv = null;
        target.headAgeTv = null;
        target.headTypeTv = null;
        target.headIntroductionTv = null;
        target.headLl = null;
        target.headLocationTv = null;
        target.headConsultTv = null;
        target.headFavourateTv = null;
        target.headtypeIv = null;
    }
}
