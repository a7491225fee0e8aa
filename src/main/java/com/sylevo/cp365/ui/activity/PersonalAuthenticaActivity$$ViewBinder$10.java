/*
 * Forwards a debounced click to PersonalAuthenticaActivity.jumpToChooseGoodAt, which opens
 * GoodAtActivity with the current specialty name and id and awaits its result under request code
 * 105.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalAuthenticaActivity$$ViewBinder$10 extends DebouncingOnClickListener {
  final PersonalAuthenticaActivity$$ViewBinder binder;
  final PersonalAuthenticaActivity target;

  PersonalAuthenticaActivity$$ViewBinder$10(PersonalAuthenticaActivity$$ViewBinder binder, PersonalAuthenticaActivity personalAuthenticaActivity) {
    this.binder = binder;
    this.target = personalAuthenticaActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.jumpToChooseGoodAt();
  }
}
