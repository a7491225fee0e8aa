/*
 * Makes a wrapped PagerAdapter look endless by reporting Integer.MAX_VALUE pages and mapping every
 * position onto the wrapped pages by remainder. Page creation and removal go to the wrapped
 * adapter with the mapped position, while update, notification and state calls are passed through
 * unchanged.
 */
package com.sylevo.cp365.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {
    private PagerAdapter wrappedAdapter;

    public InfinitePagerAdapter(PagerAdapter adapter) {
        this.wrappedAdapter = adapter;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        wrappedAdapter.startUpdate(container);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        int virtualPosition = 0;
        // With 3 wrapped pages, position 7 maps to 7 % 3 = 1; with none, position 0 is passed on,
        // avoiding division by zero.
        if (wrappedAdapter.getCount() > 0) {
            // empty check
            virtualPosition = position % wrappedAdapter.getCount();
        }

        return wrappedAdapter.instantiateItem(container, virtualPosition);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same remainder mapping as instantiateItem, so the wrapped adapter removes the page
        // it created for that slot.
        if (wrappedAdapter.getCount() > 0) {
            // empty check
            position = position % wrappedAdapter.getCount();
        }
        wrappedAdapter.destroyItem(container, position, object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        wrappedAdapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity test works only when the wrapped adapter returns the page view itself as the
        // key object.
        return view == o;
    }

    @Override
    public void notifyDataSetChanged() {
        // The wrapped adapter is notified first, then this adapter's own observers.
        wrappedAdapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable bundle, ClassLoader classLoader) {
        wrappedAdapter.restoreState(bundle, classLoader);
    }

    @Override
    public Parcelable saveState() {
        return wrappedAdapter.saveState();
    }
}
