/*
 * Serves a fixed list of ready-made fragments to a ViewPager, the page count being the list size.
 * getItem returns the stored fragment at that position instead of building a new one.
 */
package com.sylevo.cp365.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {
	private FragmentManager fragmentManager = null;
	private List<Fragment> fragments = new ArrayList<>();

	public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragmentManager = fm;
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return this.fragments.get(position);
	}
}
