package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Picker panel of up to three columns side by side (e.g. province, city, district). Each column
 * shows five rows and chooses the item in the centre row; each has its own click listener.
 */
public class PickerUI extends LinearLayout {
    private static final int MAX_COLUMNS = 3;
    private static final int VISIBLE_ROWS = 5;

    /**
     * firstListView and secondListView are the same objects as columns[0] and columns[1].
     */
    public PickerUIListView firstListView;
    public PickerUIListView secondListView;
    private PickerUIListView[] columns = new PickerUIListView[MAX_COLUMNS];

    /**
     * One row is 48dp and a column is five rows high, e.g. 96 px a row and 480 px a column at
     * density 2.
     */
    int rowHeight;
    /**
     * The colours are read by PickerUIAdapter each time it binds a row.
     */
    int colorTextCenter = Color.BLACK;
    int colorTextNoCenter = Color.GRAY;
    /**
     * Read by PickerUIListView on every tap.
     */
    boolean itemsClickables = true;
    boolean autoDismiss = true;
    private boolean showLines = false;
    private final Paint linePaint = new Paint();

    public PickerUI(Context context) {
        this(context, null);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        rowHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(Color.LTGRAY);
        // At least one pixel, so the lines stay visible at low density.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
        for (int i = 0; i < MAX_COLUMNS; i++) {
            columns[i] = new PickerUIListView(context, this);
            addView(columns[i], new LayoutParams(0, rowHeight * VISIBLE_ROWS, 1));
        }
        firstListView = columns[0];
        secondListView = columns[1];
    }

    /**
     * Fills a column, counted from 1, with these items.
     */
    public void setItems(Context context, List<String> items, int column) {
        // column runs from 1 to 3; any other value throws ArrayIndexOutOfBoundsException.
        columns[column - 1].setItems(context, items);
    }

    /**
     * Shows the first count columns and hides the others.
     */
    public void setColumnCount(int count) {
        for (int i = 0; i < MAX_COLUMNS; i++) {
            // Hidden columns are GONE, so the shown columns share the full width, each with weight
            // 1.
            columns[i].setVisibility(i < count ? VISIBLE : GONE);
        }
    }

    public void setItemsClickables(boolean itemsClickables) {
        this.itemsClickables = itemsClickables;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * Shows the panel with the item at this position in the centre row of every filled column.
     */
    public void slide(int position) {
        setVisibility(VISIBLE);
        for (PickerUIListView column : columns) {
            PickerUIAdapter adapter = column.getPickerUIAdapter();
            // Columns with no items, or with no item at this position, keep their current row. No
            // listener is told here, unlike a choice made by scrolling or tapping.
            if (adapter != null && position < adapter.getItemsCount()) {
                column.setSelection(position);
                // The adapter counts rows, so the two empty rows before the items are added.
                adapter.handleSelectEvent(position + PickerUIAdapter.EMPTY_ROWS);
            }
        }
    }

    public void setSettings(PickerUISettings settings) {
        showLines = settings.showLines;
        invalidate();
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener first,
                                               PickerUIItemClickListener second,
                                               PickerUIItemClickListener third) {
        columns[0].setPickerUIItemClickListener(first);
        columns[1].setPickerUIItemClickListener(second);
        // Any of the three may be null, and that column then reports nothing.
        columns[2].setPickerUIItemClickListener(third);
    }

    public void setColorTextCenter(int colorRes) {
        // colorRes is a resource id, while setLinesColor takes a colour value.
        colorTextCenter = getResources().getColor(colorRes);
        refreshColumns();
    }

    public void setColorTextNoCenter(int colorRes) {
        colorTextNoCenter = getResources().getColor(colorRes);
        refreshColumns();
    }

    public void setBackgroundColorPanel(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setLinesColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    private void refreshColumns() {
        for (PickerUIListView column : columns) {
            if (column.getPickerUIAdapter() != null) {
                column.getPickerUIAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * The lines are drawn over the columns, at the top and bottom of the centre row.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showLines) {
            // VISIBLE_ROWS / 2 is the integer 2, so the centre row starts two rows down, e.g. at
            // 192 px with 96 px rows.
            float top = rowHeight * (VISIBLE_ROWS / 2);
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + rowHeight, getWidth(), top + rowHeight, linePaint);
        }
    }

    /**
     * Told the position and text of the item chosen in its column.
     */
    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int position, String value);
    }
}
