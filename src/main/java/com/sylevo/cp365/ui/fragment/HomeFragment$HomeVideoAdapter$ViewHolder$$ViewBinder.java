/*
 * Fills the six view fields of a HomeVideoAdapter row holder from its item view and clears them
 * again. bind looks each id up with findRequiredView, which throws if the row layout lacks it, and
 * casts it to the field's declared type; unbind nulls the same six fields. It implements
 * ButterKnife.ViewBinder directly, so there is no base binder to call first, and the
 * ButterKnife.bind call in the holder's constructor is what reaches it.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class HomeFragment$HomeVideoAdapter$ViewHolder$$ViewBinder<T extends HomeFragment.HomeVideoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {



        View view;
        // headImg is declared as CircleImageView, so castView checks the view against that class,
        // not just ImageView.
        view = (View) finder.findRequiredView(source, R.id.homevideo_headicon, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.homevideo_headicon, "field 'headImg'");


        view = (View) finder.findRequiredView(source, R.id.homevideo_nametv, "field 'headNameTv'");
        target.headNameTv = finder.castView(view, R.id.homevideo_nametv, "field 'headNameTv'");
        view = (View) finder.findRequiredView(source, R.id.homevideo_greedtv, "field 'headTypeTv'");
        target.headTypeTv = finder.castView(view, R.id.homevideo_greedtv, "field 'headTypeTv'");
        view = (View) finder.findRequiredView(source, R.id.homevideo_pricetv, "field 'headPriceTv'");
        target.headPriceTv = finder.castView(view, R.id.homevideo_pricetv, "field 'headPriceTv'");

        view = (View) finder.findRequiredView(source, R.id.homevideo_picimg, "field 'headBigPicImg'");
        target.headBigPicImg = finder.castView(view, R.id.homevideo_picimg, "field 'headBigPicImg'");
        view = (View) finder.findRequiredView(source, R.id.home_head_v, "field 'headVImg'");
        target.headVImg = finder.castView(view, R.id.home_head_v, "field 'headVImg'");

    }

    @Override public void unbind(T target) {




        target.headImg=null;
        target.headNameTv=null;
        target.headTypeTv=null;
        target.headPriceTv=null;
        target.headBigPicImg=null;
        target.headVImg = null;

    }
}
