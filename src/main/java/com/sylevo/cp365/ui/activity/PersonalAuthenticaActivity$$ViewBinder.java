/*
 * ButterKnife binder for PersonalAuthenticaActivity. bind runs the parent binder, then assigns the
 * text fields, the three picker views, four photo slots and their four delete icons to the
 * activity's fields. Each clickable view gets its own listener object, built with this binder and
 * the target. The description passed with each view names the activity method that click is meant
 * for. unbind clears every stored view after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the form fields and photo slots; the click listeners are the numbered
 * PersonalAuthenticaActivity$$ViewBinder$1..$12 classes.
 */
public class PersonalAuthenticaActivity$$ViewBinder<T extends PersonalAuthenticaActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView stops binding with its quoted description when the id is absent, so a
    // layout change that drops any of these ids fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.authen_voiceprice_edit, "field 'mVoicePriceEt'");
    target.mVoicePriceEt = finder.castView(view, R.id.authen_voiceprice_edit, "field 'mVoicePriceEt'");
    // The department, type and speciality views are stored and also clickable. Their descriptions
    // name jumpToChooseDepartment, jumpToChooseType and jumpToChooseGoodAt, wired through
    // listeners $11, $9 and $10.
    view = finder.findRequiredView(source, R.id.authen_place_edit, "field 'mPlaceTv' and method 'jumpToChooseDepartment'");
    target.mPlaceTv = finder.castView(view, R.id.authen_place_edit, "field 'mPlaceTv'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$11(this, target));
    view = finder.findRequiredView(source, R.id.authen_card_edit, "field 'mCardEt'");
    target.mCardEt = finder.castView(view, R.id.authen_card_edit, "field 'mCardEt'");
    view = finder.findRequiredView(source, R.id.authen_videoprice_edit, "field 'mVideoPriceEt'");
    target.mVideoPriceEt = finder.castView(view, R.id.authen_videoprice_edit, "field 'mVideoPriceEt'");
    view = finder.findRequiredView(source, R.id.authen_introducation_edit, "field 'mIntroducationEt'");
    target.mIntroducationEt = finder.castView(view, R.id.authen_introducation_edit, "field 'mIntroducationEt'");
    view = finder.findRequiredView(source, R.id.authen_type_tv, "field 'mTypeTv' and method 'jumpToChooseType'");
    target.mTypeTv = finder.castView(view, R.id.authen_type_tv, "field 'mTypeTv'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$9(this, target));
    view = finder.findRequiredView(source, R.id.authen_name_edit, "field 'mTruenameTv'");
    target.mTruenameTv = finder.castView(view, R.id.authen_name_edit, "field 'mTruenameTv'");
    view = finder.findRequiredView(source, R.id.authen_goodat_tv, "field 'mGoodAtTv' and method 'jumpToChooseGoodAt'");
    target.mGoodAtTv = finder.castView(view, R.id.authen_goodat_tv, "field 'mGoodAtTv'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$10(this, target));
    view = finder.findRequiredView(source, R.id.authen_phone_edit, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.authen_phone_edit, "field 'mPhoneTv'");
    // Photo slots pic1 to pic4 pair in order with listeners $1 to $4, and their delete icons with
    // $5 to $8. The descriptions name onPic1 to onPic4 and onPic1Delete to onPic4Delete, so
    // changing a slot means keeping slot number, listener number and method aligned.
    view = finder.findRequiredView(source, R.id.pic1, "field 'ivPic1' and method 'onPic1'");
    target.ivPic1 = finder.castView(view, R.id.pic1, "field 'ivPic1'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.pic2, "field 'ivPic2' and method 'onPic2'");
    target.ivPic2 = finder.castView(view, R.id.pic2, "field 'ivPic2'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, R.id.pic3, "field 'ivPic3' and method 'onPic3'");
    target.ivPic3 = finder.castView(view, R.id.pic3, "field 'ivPic3'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, R.id.pic4, "field 'ivPic4' and method 'onPic4'");
    target.ivPic4 = finder.castView(view, R.id.pic4, "field 'ivPic4'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, R.id.pic1_delete, "field 'ivDel1' and method 'onPic1Delete'");
    target.ivDel1 = finder.castView(view, R.id.pic1_delete, "field 'ivDel1'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, R.id.pic2_delete, "field 'ivDel2' and method 'onPic2Delete'");
    target.ivDel2 = finder.castView(view, R.id.pic2_delete, "field 'ivDel2'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$6(this, target));
    view = finder.findRequiredView(source, R.id.pic3_delete, "field 'ivDel3' and method 'onPic3Delete'");
    target.ivDel3 = finder.castView(view, R.id.pic3_delete, "field 'ivDel3'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$7(this, target));
    view = finder.findRequiredView(source, R.id.pic4_delete, "field 'ivDel4' and method 'onPic4Delete'");
    target.ivDel4 = finder.castView(view, R.id.pic4_delete, "field 'ivDel4'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$8(this, target));
    // The submit button is wired to listener $12, described as gotoSubmit, but has no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.submit_order, "method 'gotoSubmit'");
    view.setOnClickListener(new PersonalAuthenticaActivity$$ViewBinder$12(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // All seventeen stored views are nulled: nine form views, four photo slots and four delete
    // icons.
    target.mVoicePriceEt = null;
    target.mPlaceTv = null;
    target.mCardEt = null;
    target.mVideoPriceEt = null;
    target.mIntroducationEt = null;
    target.mTypeTv = null;
    target.mTruenameTv = null;
    target.mGoodAtTv = null;
    target.mPhoneTv = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.ivDel1 = null;
    target.ivDel2 = null;
    target.ivDel3 = null;
    target.ivDel4 = null;
  }
}
