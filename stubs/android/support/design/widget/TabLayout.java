// Stand-in for the design library's TabLayout (no registry serves it): one tab per page of a
// ViewPager, titled from its adapter; a tap selects the page, and the pager's page marks its tab.
package android.support.design.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final LinearLayout mStrip;
    private final Paint mIndicatorPaint = new Paint();
    private final int mSelectedColor;
    private final int mNormalColor = 0xFF757575;
    private final int mIndicatorHeight;
    private ViewPager mViewPager;
    private int mMode = MODE_FIXED;
    private int mSelected = -1;
    /** The indicator's place in tabs: the page position plus how far the pager is dragged on. */
    private float mIndicatorPosition;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        // Only the theme's colorAccent is read, for the selected text and the indicator. The
        // design library's TabLayout also reads its own XML attributes, such as app:tabMode and
        // app:tabIndicatorColor, which this stub ignores, so a mode set in a layout has no effect
        // here.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        mSelectedColor = a.getColor(0, Color.BLACK);
        a.recycle();
        mIndicatorPaint.setColor(mSelectedColor);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Builds the tabs from the pager's adapter and keeps tabs and pages in step. */
    public void setupWithViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        mViewPager = viewPager;
        mStrip.removeAllViews();
        mSelected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(adapter.getPageTitle(i), i);
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicatorPosition = position + positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void addTab(CharSequence title, final int position) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // The library's tabs show their titles in capitals by default through their text
        // appearance. These tabs keep the adapter's case.
        tab.setSingleLine(true);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(mNormalColor);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        tab.setPadding(padding, 0, padding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position);
                selectTab(position);
            }
        });
        mStrip.addView(tab, tabLayoutParams());
    }

    private LinearLayout.LayoutParams tabLayoutParams() {
        return mMode == MODE_FIXED
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /** Fixed tabs share the width equally; scrollable tabs are as wide as their titles. */
    public void setTabMode(int mode) {
        mMode = mode;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setLayoutParams(tabLayoutParams());
        }
    }

    private void selectTab(int position) {
        if (position == mSelected || position < 0 || position >= mStrip.getChildCount()) {
            return;
        }
        mSelected = position;
        mIndicatorPosition = position;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            TextView tab = (TextView) mStrip.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? mSelectedColor : mNormalColor);
        }
        View tab = mStrip.getChildAt(position);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = mStrip.getChildCount();
        if (count == 0) {
            return;
        }
        int index = Math.max(0, Math.min((int) mIndicatorPosition, count - 1));
        float fraction = mIndicatorPosition - index;
        View tab = mStrip.getChildAt(index);
        float left = tab.getLeft();
        float right = tab.getRight();
        if (fraction > 0 && index + 1 < count) {
            View next = mStrip.getChildAt(index + 1);
            left += (next.getLeft() - left) * fraction;
            right += (next.getRight() - right) * fraction;
        }
        int bottom = mStrip.getBottom();
        canvas.drawRect(mStrip.getLeft() + left, bottom - mIndicatorHeight, mStrip.getLeft() + right, bottom,
                mIndicatorPaint);
    }
}
