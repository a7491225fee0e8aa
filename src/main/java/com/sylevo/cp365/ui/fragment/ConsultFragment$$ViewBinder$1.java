/*
 * Click handler for the search icon that forwards to ConsultFragment.jumpToSearch; the debouncing
 * base drops repeat clicks arriving in quick succession.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConsultFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  final ConsultFragment$$ViewBinder binder;
  final ConsultFragment target;

  ConsultFragment$$ViewBinder$1(ConsultFragment$$ViewBinder binder, ConsultFragment target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.jumpToSearch();
  }
}
