/*
 * Extends the base binder, so the loading row and refresh layout are bound first. It then binds
 * ConsultFragment's tab bar, pager, header and content frame as required views, which fail binding
 * when absent, and wires the search icon to jumpToSearch. unbind clears the base fields and these
 * four.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ConsultFragment$$ViewBinder<T extends ConsultFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.consult_tab, "field 'mTab'");
    target.mTab = finder.castView(view, R.id.consult_tab, "field 'mTab'");
    view = finder.findRequiredView(source, R.id.consult_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.consult_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.consult_rl, "field 'consultRl'");
    target.consultRl = finder.castView(view, R.id.consult_rl, "field 'consultRl'");
    view = finder.findRequiredView(source, R.id.consult_content, "field 'mFramelayout'");
    target.mFramelayout = finder.castView(view, R.id.consult_content, "field 'mFramelayout'");
    // The icon is kept in no field, so unbind has nothing to clear for it; only the listener holds
    // the target.
    view = finder.findRequiredView(source, R.id.consult_search_img, "method 'jumpToSearch'");
    view.setOnClickListener(new ConsultFragment$$ViewBinder$1(this, target));
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTab = null;
    target.mViewpager = null;
    target.consultRl = null;
    target.mFramelayout = null;
  }
}
