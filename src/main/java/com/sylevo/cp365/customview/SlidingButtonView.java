package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.sylevo.cp365.R;

/**
 * List row that slides left to reveal its delete button (R.id.tv_delete) and snaps either fully
 * open or closed when the finger is lifted.
 */
public class SlidingButtonView extends HorizontalScrollView {
    private View deleteView;
    private int scrollWidth;        // 删除按钮的宽度，即可以滑开的距离
    private boolean isOpen = false;
    private IonSlidingButtonListener slidingButtonListener;

    public SlidingButtonView(Context context) {
        super(context);
        // Rows do not glow or bounce past either end.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public SlidingButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        slidingButtonListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (deleteView == null) {
            // Looked up once. The row's layout must contain R.id.tv_delete, because its visibility
            // is read right after.
            deleteView = findViewById(R.id.tv_delete);
        }
        // A hidden delete button gives a width of 0, so the row cannot be opened.
        scrollWidth = deleteView.getVisibility() == View.GONE ? 0 : deleteView.getWidth();
        // After a size change, the row keeps its open or closed state at the new width.
        if (changed) {
            scrollTo(isOpen ? scrollWidth : 0, 0);
        }
    }

    /**
     * Every touch on a row first closes the menu of any other row.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A listener must be set before the first touch, since it is called without a null
            // check.
            slidingButtonListener.closeIfOtherOpen(this);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // super handles the lifted finger first; snap then scrolls the row to one end.
                super.onTouchEvent(ev);
                snap();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * Opens the menu when it was slid out at least half way, else closes it.
     */
    private void snap() {
        // For example, a 160 px button opens from a slide of 80 px or more.
        if (scrollWidth > 0 && getScrollX() >= scrollWidth / 2) {
            smoothScrollTo(scrollWidth, 0);
            isOpen = true;
            // Only an opening is reported to the listener, never a close.
            slidingButtonListener.setSlidingButton(this);
        } else {
            smoothScrollTo(0, 0);
            isOpen = false;
        }
    }

    /**
     * Closes without telling the listener.
     */
    public void closeMenu() {
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public interface IonSlidingButtonListener {
        /** Called when this row's menu has opened. */
        void setSlidingButton(View view);

        /** Called on a touch down on a row, before it may slide. */
        void closeIfOtherOpen(SlidingButtonView view);
    }
}
