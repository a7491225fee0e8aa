package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.sylevo.cp365.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One order type of MyOrderListActivity ("1" common, "0" consultation), paged by order status:
 * all, in progress ("2") and finished ("3"), each page a MyOrderFragment.
 */
public class MyOrderListFragment extends BaseFragment {

    @Bind(R.id.order_list_tab)
    TabLayout mTab;
    @Bind(R.id.order_list_viewpager)
    ViewPager mViewpager;
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    /**
     * Both strings go unchanged to every page; kept in the arguments, they survive the fragment
     * being recreated.
     */
    public static MyOrderListFragment newInstance(String serviceType, String userType) {
        MyOrderListFragment fragment = new MyOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("servicetype", serviceType);
        bundle.putString("usertype", userType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is null unless the fragment was made by newInstance.
        String serviceType = getArguments().getString("servicetype");
        String userType = getArguments().getString("usertype");
        // The empty status is the "all" page; this order must match the titles added below.
        String[] statuses = {"", "2", "3"};
        titles.add("全部");
        titles.add("进行中");
        titles.add("已完成");
        for (String status : statuses) {
            fragments.add(MyOrderFragment.newInstance(serviceType, status, userType));
        }
        // The pages live in the activity's fragment manager (support-v4 r7 has no child manager),
        // which finds their container by id, so each list's pager gets an id of its own.
        mViewpager.setId(View.generateViewId());
        // Posted like ConsultFragment's, so the pages are added after the transaction that adds
        // this fragment has run.
        mViewpager.post(new Runnable() {
            @Override
            public void run() {
                mViewpager.setAdapter(new MyAdapter(getFragmentManager()));
                // The limit equals the page count, so all three pages stay alive while the user
                // swipes.
                mViewpager.setOffscreenPageLimit(fragments.size());
                mTab.setupWithViewPager(mViewpager);
                // Fixed mode keeps all three tabs visible without scrolling.
                mTab.setTabMode(TabLayout.MODE_FIXED);
            }
        });
    }

    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page; FragmentPagerAdapter calls this only when its manager
            // holds no fragment for the position yet.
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
