/*
 * Runs a single Runnable on the view's queue; each run moves to the next page and posts itself
 * again after interval ms. startAutoScroll sets the flag and schedules the task. Touch handling
 * removes it on finger down and reposts it on lift or cancel, and attaching to a window reposts it
 * while the flag is set. Detaching removes the pending run.
 */
package com.sylevo.cp365.customview.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that, once started, moves on to the next page every interval. A touch holds the
 * scrolling until the finger is lifted; after the last page it starts again at the first.
 */
public class AutoScrollViewPager extends ViewPager {
    /**
     * Delay in milliseconds; a new value applies from the next post.
     */
    private long interval = 1500;
    private boolean isAutoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With one page or none nothing moves, but the task still reposts itself.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Example: with 3 pages and page 2 showing, next is 3, which is not below the
                // count, so it goes back to page 0.
                setCurrentItem(next < adapter.getCount() ? next : 0, true);
            }
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Starting again restarts the wait for the next page.
     */
    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing before posting leaves a single pending run, however often this is called.
        removeCallbacks(scrollTask);
        postDelayed(scrollTask, interval);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isAutoScroll) {
            // Masking drops the pointer-index bits, so multi-touch actions compare equal to the
            // plain constants.
            int action = ev.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(scrollTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(scrollTask);
                postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            removeCallbacks(scrollTask);
            postDelayed(scrollTask, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
