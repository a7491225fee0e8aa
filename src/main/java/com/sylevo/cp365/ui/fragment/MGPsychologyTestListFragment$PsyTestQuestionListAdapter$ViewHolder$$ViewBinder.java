/*
 * Fills a question row holder's title, amount, picture and bottom-image views from the row's view,
 * and sets all four back to null on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGPsychologyTestListFragment$PsyTestQuestionListAdapter$ViewHolder$$ViewBinder<T extends MGPsychologyTestListFragment.PsyTestQuestionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A row layout without any of these four ids makes the lookup throw, naming the missing field,
    // before the holder can be used.
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.question_title, "field 'title'"), R.id.question_title, "field 'title'");
    target.amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.question_amount, "field 'amount'"), R.id.question_amount, "field 'amount'");
    target.pic = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.question_img, "field 'pic'"), R.id.question_img, "field 'pic'");
    target.mBottomImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.bottom_img, "field 'mBottomImg'"), R.id.bottom_img, "field 'mBottomImg'");
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are released here; the holder's own question and position fields are
    // left as they are.
    target.title = null;
    target.amount = null;
    target.pic = null;
    target.mBottomImg = null;
  }
}
