/*
 * Attaches the order screen's two tab views and its toolbar to the activity after the base binder
 * has run. Each tab gets a debounced listener that calls the matching click method. unbind clears
 * the base fields and then these three.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // One lookup serves both the common tab field and its listener.
        View view = (View) finder.findRequiredView(source, R.id.my_order_common_tv, "field 'tv_common' and method 'clickCommonOrder'");
        target.tv_common = (CheckedTextView) finder.castView(view, R.id.my_order_common_tv, "field 'tv_common'");
        view.setOnClickListener(new MyOrderListActivity$$ViewBinder$1(this, target));
        // view is reused for the second tab; the first tab already holds its own listener, so
        // reassigning view does not affect it.
        view = (View) finder.findRequiredView(source, R.id.my_order_talk_tv, "field 'tv_talk' and method 'clickTalkOrder'");
        target.tv_talk = (CheckedTextView) finder.castView(view, R.id.my_order_talk_tv, "field 'tv_talk'");
        view.setOnClickListener(new MyOrderListActivity$$ViewBinder$2(this, target));
        // The toolbar is bound without a listener; onResume changes its background alpha.
        target.mToolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolbar'"), R.id.toolbar_actionbar, "field 'mToolbar'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tv_common = null;
        target.tv_talk = null;
        target.mToolbar = null;
    }
}
