/*
 * Forwards a debounced click to PersonalAuthenticaActivity.onPic1, which selects the first of the
 * four photo slots and then opens the dialog for taking or choosing a photo.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalAuthenticaActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final PersonalAuthenticaActivity$$ViewBinder binder;
  final PersonalAuthenticaActivity target;

  PersonalAuthenticaActivity$$ViewBinder$1(PersonalAuthenticaActivity$$ViewBinder binder, PersonalAuthenticaActivity personalAuthenticaActivity) {
    this.binder = binder;
    this.target = personalAuthenticaActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onPic1();
  }
}
