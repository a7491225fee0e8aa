/*
 * Forwards a debounced click to PersonalAuthenticaActivity.gotoSubmit, which checks the form
 * fields in order, uploads every filled photo slot and then submits the authentication request.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalAuthenticaActivity$$ViewBinder$12 extends DebouncingOnClickListener {
  final PersonalAuthenticaActivity$$ViewBinder binder;
  final PersonalAuthenticaActivity target;

  PersonalAuthenticaActivity$$ViewBinder$12(PersonalAuthenticaActivity$$ViewBinder binder, PersonalAuthenticaActivity personalAuthenticaActivity) {
    this.binder = binder;
    this.target = personalAuthenticaActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.gotoSubmit();
  }
}
