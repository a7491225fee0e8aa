/*
 * Forwards a debounced click to PersonalAuthenticaActivity.jumpToChooseDepartment, which opens
 * ChooseTechOffTwoActivity under request code 103 and plays a bottom-to-top slide transition for
 * that screen.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalAuthenticaActivity$$ViewBinder$11 extends DebouncingOnClickListener {
  final PersonalAuthenticaActivity$$ViewBinder binder;
  final PersonalAuthenticaActivity target;

  PersonalAuthenticaActivity$$ViewBinder$11(PersonalAuthenticaActivity$$ViewBinder binder, PersonalAuthenticaActivity personalAuthenticaActivity) {
    this.binder = binder;
    this.target = personalAuthenticaActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.jumpToChooseDepartment();
  }
}
