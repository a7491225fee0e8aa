/*
 * Binds HomeFragment's view fields to views in the inflated layout and wires four click targets to
 * its navigation methods. bind first lets the base binder fill inherited fields, then for each id
 * looks the view up with findRequiredView, casts it to the field's type with castView and assigns
 * it. findRequiredView throws when the layout lacks the id, and the quoted description goes into
 * that error message. unbind first calls the base unbind, then nulls the same twelve fields that
 * bind set.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.TzShowHideTitleScrollView;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;

public class HomeFragment$$ViewBinder<T extends HomeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base class binds its own fields first, so HomeFragment's inherited views are already
        // set when the subclass fields below are filled.
        super.bind(finder, target, source);

        View view;
        // The cast target comes from the type of the field being assigned, so a view of the wrong
        // class fails here rather than later in the fragment.
        view = (View) finder.findRequiredView(source, R.id.home_scrollview, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.home_scrollview, "field 'mScrollView'");
        view = (View) finder.findRequiredView(source, R.id.home_scrollview_ll, "field 'home_scrollview_ll'");
        target.home_scrollview_ll = finder.castView(view, R.id.home_scrollview_ll, "field 'home_scrollview_ll'");
        view = (View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar_actionbar, "field 'mToolBar'");

        view = (View) finder.findRequiredView(source, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        target.mDotsLinearLayout = finder.castView(view, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        view = (View) finder.findRequiredView(source, R.id.home_advertisement_viewpager, "field 'mViewpager'");
        target.mViewpager = finder.castView(view, R.id.home_advertisement_viewpager, "field 'mViewpager'");

        view = (View) finder.findRequiredView(source, R.id.home_shishizixun_ll, "field 'mShishizixunLinearlayout'");
        target.mShishizixunLinearlayout = finder.castView(view, R.id.home_shishizixun_ll, "field 'mShishizixunLinearlayout'");
        view = (View) finder.findRequiredView(source, R.id.home_shishizixun_remark_tv, "field 'mShishizixunRemarkTv'");
        target.mShishizixunRemarkTv = finder.castView(view, R.id.home_shishizixun_remark_tv, "field 'mShishizixunRemarkTv'");
        view = (View) finder.findRequiredView(source, R.id.home_shishizixun_tv, "field 'mShishizixunTv'");
        target.mShishizixunTv = finder.castView(view, R.id.home_shishizixun_tv, "field 'mShishizixunTv'");

        view = (View) finder.findRequiredView(source, R.id.home_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.home_recycler, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.home_swiperefreshlayout, "field 'mSwipeRefreshlayout'");
        target.mSwipeRefreshlayout = finder.castView(view, R.id.home_swiperefreshlayout, "field 'mSwipeRefreshlayout'");

        // The search image is both a field and a click target, so it receives the cast and a
        // listener from the same lookup.
        view = (View) finder.findRequiredView(source, R.id.home_search_img, "field 'mHomesearchImg' and method 'jumpToSearch'");
        target.mHomesearchImg = finder.castView(view, R.id.home_search_img, "field 'mHomesearchImg'");
        // DebouncingOnClickListener ignores a click arriving before the previous one has been
        // handled, so a quick double tap runs jumpToSearch once; target is final so the listener
        // can capture it.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToSearch();
            }
        });

        view = (View) finder.findRequiredView(source, R.id.home_zhuanjiaserver_num_tv, "field 'mZhuanjiaServiceNumTv'");
        target.mZhuanjiaServiceNumTv = finder.castView(view, R.id.home_zhuanjiaserver_num_tv, "field 'mZhuanjiaServiceNumTv'");

        // Click-only binding: the view is looked up just to attach the listener and is stored in
        // no field.
        view = (View) finder.findRequiredView(source, R.id.home_yijianqingsu_rl, "method 'jumpToyijian'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToyijian();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_psytest_rl, "method 'jumpToPsyTest'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToPsyTest();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_zhuanjiaserver_ll, "method 'jumpToZhuanjia'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.jumpToZhuanjia();
            }
        });

    }

    @Override
    public void unbind(T target) {
        // The superclass clears its own fields first, mirroring the order in bind.
        super.unbind(target);

        // Only fields are cleared here; the three click-only bindings never stored a reference,
        // and listeners stay attached to their views.
        target.mScrollView = null;
        target.home_scrollview_ll = null;
        target.mToolBar = null;


        target.mDotsLinearLayout = null;
        target.mViewpager = null;
        target.mShishizixunLinearlayout=null;
        target.mShishizixunRemarkTv=null;
        target.mShishizixunTv=null;
        target.mRecyclerView=null;
        target.mSwipeRefreshlayout=null;
        target.mHomesearchImg=null;
        target.mZhuanjiaServiceNumTv=null;



    }
}
