/*
 * Replaces the list's measuring so its size covers every item, not just the visible ones.
 * onMeasure asks the recycler for a view at each position and measures it through measureItem. It
 * adds up sizes along the list while keeping the largest size across it. The shared itemSize array
 * carries each item's width and height, margins included, back to the loop, and the total plus
 * padding is resolved against the parent's specs.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * List manager that sizes itself from all of its items, so a RecyclerView can grow inside a
 * ScrollView.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch pair reused for every item: [0] is width, [1] is height, both with margins.
     */
    private int[] itemSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation) {
        super(context);
        setOrientation(orientation);
    }

    /**
     * 重写该方法，达到使ReyclerView支持ScrollView的效果
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        boolean horizontal = getOrientation() == HORIZONTAL;
        int width = 0;
        int height = 0;

        // Each item is measured unbounded along the list and within the parent's spec across it.
        for (int i = 0; i < getItemCount(); ++i) {
            measureItem(recycler, i, horizontal ? unspecified : widthSpec,
                    horizontal ? heightSpec : unspecified, itemSize);
            if (horizontal) {
                width = width + itemSize[0];
                height = Math.max(height, itemSize[1]);
            } else {
                height = height + itemSize[1];
                width = Math.max(width, itemSize[0]);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // resolveSize caps the sum at an EXACTLY or AT_MOST size; under UNSPECIFIED the full sum
        // is kept.
        setMeasuredDimension(View.resolveSize(width, widthSpec), View.resolveSize(height, heightSpec));
    }

    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec,
                             int heightSpec, int[] dims) {
        // getViewForPosition gives a view bound to this position, so every measure pass binds
        // every item.
        View view = recycler.getViewForPosition(position);
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                getPaddingLeft() + getPaddingRight() + p.leftMargin + p.rightMargin, p.width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                getPaddingTop() + getPaddingBottom() + p.topMargin + p.bottomMargin, p.height);
        view.measure(childWidthSpec, childHeightSpec);
        dims[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
        dims[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
        // Returns the view to the recycler so layout can reuse it.
        recycler.recycleView(view);
    }
}
