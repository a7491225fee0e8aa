/*
 * Wires the psychology-test list fragment's four views into its fields once its layout exists, and
 * drops those references again on unbind; the base fragment binder handles its own views first in
 * both directions.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGPsychologyTestListFragment$$ViewBinder<T extends MGPsychologyTestListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Each lookup fails with an exception naming the field if the id is missing from the inflated
    // layout, so every one of these four ids must be present.
    target.rvCategoryList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.psychology_test_category_list, "field 'rvCategoryList'"), R.id.psychology_test_category_list, "field 'rvCategoryList'");
    target.rvQuestionList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.psychology_test_question_list, "field 'rvQuestionList'"), R.id.psychology_test_question_list, "field 'rvQuestionList'");
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.test_title_tv, "field 'titleTv'"), R.id.test_title_tv, "field 'titleTv'");
    target.mSwipeReflayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.psychology_test_swiperefreshlayout, "field 'mSwipeReflayout'"), R.id.psychology_test_swiperefreshlayout, "field 'mSwipeReflayout'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields keeps the fragment from holding on to a view hierarchy that has gone
    // away.
    target.rvCategoryList = null;
    target.rvQuestionList = null;
    target.titleTv = null;
    target.mSwipeReflayout = null;
  }
}
