/*
 * Consult screen with a fixed four-tab pager of psychology lists and a search icon that opens the
 * search activity with a slide transition. onViewCreated lets the base bind views, rebuilds the
 * titles and pages, then posts the adapter and tab setup to the pager so it runs on a later
 * main-thread pass. The adapter reads both lists by position, so they must keep the same length
 * and order.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.TzSearchPsyChologyActivity;

import java.util.ArrayList;
import java.util.List;

public class ConsultFragment extends BaseFragment{

    @Bind(R.id.consult_tab)
    TabLayout mTab;
    @Bind(R.id.consult_viewpager)
    ViewPager mViewpager;
    MyAdapter pagerAdapter;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    @Bind(R.id.consult_rl)
    public RelativeLayout consultRl;
    @Bind(R.id.consult_content)
    FrameLayout mFramelayout;

    /**
     * overridePendingTransition is called right after startActivity, which it must follow to take
     * effect.
     */
    @OnClick(R.id.consult_search_img)
    void jumpToSearch(){
        Intent intent = new Intent(getActivity(), TzSearchPsyChologyActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.psycholoay_list_layout, container, false);
    }

    /**
     * 标题隐藏显示时，设置标题背景色alpha为原值
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        consultRl.getBackground().setAlpha(255);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        // Relies on the bound header, which exists here because onResume follows onViewCreated.
        consultRl.getBackground().setAlpha(255);
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Placed after super.onViewCreated, since consultRl is null until the base binds views.
        consultRl.getBackground().setAlpha(255);
        pagerAdapter = new MyAdapter(getFragmentManager());
        // A recreated view starts its tabs and pages afresh.
        titles.clear();
        fragments.clear();
        titles.add("热门推荐");
        titles.add("评价最高");
        titles.add("预约最多");
        titles.add("最新加入");
        // i runs 1 to 4, giving lists "1" to "4" in title order, e.g. position 0 pairs "热门推荐" with
        // list "1".
        for (int i = 1; i < 5; i++) {
            PsychologyListFragment fragment = PsychologyListFragment.newInstance(String.valueOf(i));
            fragments.add(fragment);
        }

        mViewpager.post(new Runnable() {
            @Override
            public void run() {
                mViewpager.setAdapter(pagerAdapter);
                // A limit of 4 is at least count − 1 = 3, so all four pages stay alive while
                // swiping.
                mViewpager.setOffscreenPageLimit(4);
                // Tabs are built from the adapter's page titles, so this must follow setAdapter.
                mTab.setupWithViewPager(mViewpager);
                mTab.setTabMode(TabLayout.MODE_FIXED);
            }
        });
    }

    /**
     * getCount follows fragments, so titles needs at least as many entries or getPageTitle would
     * go out of range.
     */
    class MyAdapter extends FragmentStatePagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
