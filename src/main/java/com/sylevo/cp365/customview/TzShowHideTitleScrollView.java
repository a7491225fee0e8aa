/*
 * Reports the vertical scroll position to a listener while the user touches the view and, after
 * the finger lifts, keeps reporting until scrolling stops. Each touch event, intercepted or
 * handled, sends the current scrollY. ACTION_UP starts a 10 ms polling chain on a handler.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.sylevo.cp365.callback.ScrollViewListener;

public class TzShowHideTitleScrollView extends ScrollView {
    Handler handler;
    /**
     * Last scroll position seen, shared by touch handling and the polling handler.
     */
    int lastScrollY;
    ScrollViewListener scrollViewListener;

    {
        // Bound to the looper of the thread that builds the view. Each message reports scrollY and
        // posts another only if the position moved since the last check: positions 100, 140, 160,
        // 160 end the chain after the second 160, which is also reported.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                int scrollY = TzShowHideTitleScrollView.this.getScrollY();
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    handler.sendMessageDelayed(handler.obtainMessage(), 10L);
                }
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollChanged(scrollY);
                }
            }
        };
    }

    public TzShowHideTitleScrollView(Context context) {
        super(context);
    }

    public TzShowHideTitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void fling(int velocityY) {
        super.fling(velocityY);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            lastScrollY = TzShowHideTitleScrollView.this.getScrollY();
            scrollViewListener.onScrollChanged(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 10L);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollViewListener != null) {
            lastScrollY = TzShowHideTitleScrollView.this.getScrollY();
            scrollViewListener.onScrollChanged(lastScrollY);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // 抬起手指后轮询滚动位置，直到滚动停止
                handler.sendMessageDelayed(handler.obtainMessage(), 10L);
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

}
