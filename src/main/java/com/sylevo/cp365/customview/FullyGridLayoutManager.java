/*
 * Lays out a four-span RecyclerView grid and, when measured, sizes the list to hold every row
 * rather than only the visible part, so it can sit inside a scrolling parent. onMeasure measures
 * one item, then adds its size once per row or column along the scroll axis, and takes a single
 * item's size for the other axis. An EXACTLY spec from the parent overrides the computed size on
 * that axis.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Record the size last passed to setMeasuredDimension.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;
    /**
     * Measured item width (index 0) and height (index 1), margins included. If measuring throws,
     * the last values stay and the sums below reuse them.
     */
    private int[] itemSize = new int[2];

    public FullyGridLayoutManager(Context context) {
        super(context, 4);
    }

    /**
     * 重写该方法，达到使ReyclerView支持ScrollView的效果
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        for (int i = 0; i < itemCount; ++i) {
            int wSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            int hSpec = View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED);
            if (i < getItemCount()) {
                try {
                    // Each pass takes the view at position 0, so every row or column is counted
                    // with the first item's size.
                    View view = recycler.getViewForPosition(0);
                    if (view != null) {
                        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                        final int childWidthSpec = ViewGroup.getChildMeasureSpec(wSpec,
                                getPaddingLeft() + getPaddingRight(),
                                p.width);
                        final int childHeightSpec = ViewGroup.getChildMeasureSpec(hSpec,
                                getPaddingTop() + getPaddingBottom(),
                                p.height);
                        view.measure(childWidthSpec, childHeightSpec);
                        itemSize[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                        itemSize[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                        recycler.recycleView(view);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            if (getOrientation() == HORIZONTAL) {
                // Same counting as the vertical case, but along the horizontal axis.
                if (i % spanCount == 0)
                    width = width + itemSize[0];
                if (i == 0)
                    height = itemSize[1];
            } else {
                // A new row starts at each multiple of spanCount: 10 items with 4 spans add
                // itemSize[1] at i = 0, 4 and 8, giving three rows of height.
                height = i % spanCount == 0 ? height + itemSize[1] : height;
                width = i == 0 ? itemSize[0] : width;
            }
        }
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            default:
                break;
        }
        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            default:
                break;
        }
        measuredHeight = height;
        measuredWidth = width;
        setMeasuredDimension(width, height);
    }
}
