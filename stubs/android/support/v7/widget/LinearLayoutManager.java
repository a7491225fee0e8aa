// Stand-in for recyclerview-v7's LinearLayoutManager (no registry serves it): lays every item of
// the RecyclerView out in one row or column, in adapter order.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Measures and places every child in one pass, whereas recyclerview-v7 lays out and keeps only the
 * items that fit the viewport; each item's place is stored in content coordinates in its
 * LayoutParams, and RecyclerView subtracts its scroll offset when it lays the children out.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = OrientationHelper.HORIZONTAL;
    public static final int VERTICAL = OrientationHelper.VERTICAL;

    private int mOrientation;

    public LinearLayoutManager(Context context) {
        mOrientation = VERTICAL;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            if (mRecyclerView != null) {
                mRecyclerView.requestLayout();
            }
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** The adapter position of the last item that shows, even in part, or -1 when none does. */
    public int findLastVisibleItemPosition() {
        return mRecyclerView == null ? -1 : mRecyclerView.visibleRange()[1];
    }

    /** Items side by side across the scroll direction; 1 for a plain list. */
    int spans() {
        return 1;
    }

    @Override
    int[] measureItems(int widthSpec, int heightSpec) {
        boolean vertical = mOrientation == VERTICAL;
        int spans = Math.max(1, spans());
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossPadding = crossStart + (vertical ? getPaddingRight() : getPaddingBottom());
        int cell = Math.max(0, (View.MeasureSpec.getSize(crossSpec) - crossPadding) / spans);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int rowStart = vertical ? getPaddingTop() : getPaddingLeft();
        int rowLength = 0;
        int crossMax = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mRecyclerView.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int column = i % spans;
            if (column == 0 && i > 0) {
                rowStart += rowLength;
                rowLength = 0;
            }
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int childCrossSpec = spans == 1
                    ? ViewGroup.getChildMeasureSpec(crossSpec, crossPadding + crossMargins, vertical ? lp.width : lp.height)
                    : ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(cell, View.MeasureSpec.EXACTLY),
                            crossMargins, vertical ? lp.width : lp.height);
            int childMainSpec = ViewGroup.getChildMeasureSpec(unspecified, mainMargins, vertical ? lp.height : lp.width);
            int cross = crossStart + column * cell;
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
                lp.mLeft = cross + lp.leftMargin;
                lp.mTop = rowStart + lp.topMargin;
            } else {
                child.measure(childMainSpec, childCrossSpec);
                lp.mLeft = rowStart + lp.leftMargin;
                lp.mTop = cross + lp.topMargin;
            }
            int childMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins;
            int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins;
            rowLength = Math.max(rowLength, childMain);
            crossMax = Math.max(crossMax, column * cell + childCross);
        }
        int main = rowStart + rowLength + (vertical ? getPaddingBottom() : getPaddingRight());
        return new int[]{main, crossMax + crossPadding};
    }
}
