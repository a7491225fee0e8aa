/*
 * Stores the search field and result list on the search activity and sends taps on the search
 * button to its search method, clearing the stored views on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the keyword field and result list and wires the search button.
 */
public class TzSearchPsyChologyActivity$$ViewBinder<T extends TzSearchPsyChologyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_keyword_et, "field 'keywordEt'");
    target.keywordEt = finder.castView(view, R.id.search_keyword_et, "field 'keywordEt'");
    view = finder.findRequiredView(source, R.id.search_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.search_recyclerview, "field 'mRecyclerView'");
    // The button is not kept as a field; it only gets its debounced listener, which drops repeated
    // taps arriving before it re-enables itself.
    view = finder.findRequiredView(source, R.id.search_btn, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.search();
      }
    });
  }

  /**
   * After the base class clears its own views, the two stored views are set to null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.keywordEt = null;
    target.mRecyclerView = null;
  }
}
