/*
 * Lets the pull-to-refresh layout take over a touch stream only once the finger has moved down by
 * at least the touch slop since it went down. Smaller moves and upward moves stay with the child.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MyNewSwipeRefreshLayout extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float mInitialDownY;

    public MyNewSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MyNewSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getTouchSlop() {
        return mTouchSlop;
    }

    public void setTouchSlop(int touchSlop) {
        this.mTouchSlop = touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();
                // Positive for a downward drag. With a slop of 8, a down at y 100 and a move to
                // 105 give 5, so the child keeps the event.
                final float yDiff = y - mInitialDownY;
                if (yDiff < mTouchSlop) {//下拉距离小于最小拉动距离(mTouchSlop)时，不拦截
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
