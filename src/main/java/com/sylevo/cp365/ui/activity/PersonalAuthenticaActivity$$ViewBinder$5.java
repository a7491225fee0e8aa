/*
 * Forwards a debounced click to PersonalAuthenticaActivity.onPic1Delete, which empties the first
 * photo slot by dropping its local path and uploaded URL and hiding its delete button.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalAuthenticaActivity$$ViewBinder$5 extends DebouncingOnClickListener {
  final PersonalAuthenticaActivity$$ViewBinder binder;
  final PersonalAuthenticaActivity target;

  PersonalAuthenticaActivity$$ViewBinder$5(PersonalAuthenticaActivity$$ViewBinder binder, PersonalAuthenticaActivity personalAuthenticaActivity) {
    this.binder = binder;
    this.target = personalAuthenticaActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.onPic1Delete();
  }
}
