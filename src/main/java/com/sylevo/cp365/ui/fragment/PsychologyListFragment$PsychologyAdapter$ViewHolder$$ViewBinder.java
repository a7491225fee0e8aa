/*
 * Binds the ten views of one counselor row to the matching fields of the adapter's view holder and
 * clears all ten on unbind. It implements the binder interface directly rather than extending a
 * parent binder, so no other fields are bound or released here. The view holder's constructor
 * triggers this binding once for each inflated row.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class PsychologyListFragment$PsychologyAdapter$ViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.PsychologyListFragment.PsychologyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the row layout must contain all ten ids or binding fails while
    // the holder is being built.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.head_name_tv, "field 'headNameTv'");
    target.headNameTv = finder.castView(view, R.id.head_name_tv, "field 'headNameTv'");
    view = finder.findRequiredView(source, R.id.head_age_tv, "field 'headAgeTv'");
    target.headAgeTv = finder.castView(view, R.id.head_age_tv, "field 'headAgeTv'");
    view = finder.findRequiredView(source, R.id.head_type_tv, "field 'headTypeTv'");
    target.headTypeTv = finder.castView(view, R.id.head_type_tv, "field 'headTypeTv'");
    // The field named headLl is filled from the location layout id, so its name and its id do not
    // match.
    view = finder.findRequiredView(source, R.id.head_location_ll, "field 'headLl'");
    target.headLl = finder.castView(view, R.id.head_location_ll, "field 'headLl'");
    view = finder.findRequiredView(source, R.id.head_location_tv, "field 'headLocationTv'");
    target.headLocationTv = finder.castView(view, R.id.head_location_tv, "field 'headLocationTv'");
    view = finder.findRequiredView(source, R.id.head_consult_tv, "field 'headConsultTv'");
    target.headConsultTv = finder.castView(view, R.id.head_consult_tv, "field 'headConsultTv'");
    view = finder.findRequiredView(source, R.id.head_favourate_tv, "field 'headFavourateTv'");
    target.headFavourateTv = finder.castView(view, R.id.head_favourate_tv, "field 'headFavourateTv'");
    view = finder.findRequiredView(source, R.id.head_introduction_tv, "field 'headIntroductionTv'");
    target.headIntroductionTv = finder.castView(view, R.id.head_introduction_tv, "field 'headIntroductionTv'");
    // The field headtypeIv takes the image with id head_type_img, which is separate from the text
    // view bound to head_type_tv above.
    view = finder.findRequiredView(source, R.id.head_type_img, "field 'headtypeIv'");
    target.headtypeIv = finder.castView(view, R.id.head_type_img, "field 'headtypeIv'");
  }

  /**
   * Only the holder's view fields are cleared; the holder and its item view are left to the
   * recycler.
   */
  @Override public void unbind(T target) {
    target.headImg = null;
    target.headNameTv = null;
    target.headAgeTv = null;
    target.headTypeTv = null;
    target.headLl = null;
    target.headLocationTv = null;
    target.headConsultTv = null;
    target.headFavourateTv = null;
    target.headIntroductionTv = null;
    target.headtypeIv = null;
  }
}
