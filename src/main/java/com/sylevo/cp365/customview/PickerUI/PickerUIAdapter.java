package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of one picker column. Two empty rows stand before and after the items, so that the first
 * and the last item can reach the centre row; row position = item index + 2.
 */
public class PickerUIAdapter extends BaseAdapter {
    static final int EMPTY_ROWS = 2;

    private final Context context;
    private final PickerUI pickerUI;
    private final List<String> items = new ArrayList<String>();
    /**
     * -1 means no row. This is a row position, not an item index.
     */
    private int selectedPosition = -1;

    PickerUIAdapter(Context context, List<String> items, PickerUI pickerUI) {
        this.context = context;
        this.pickerUI = pickerUI;
        // The items are copied, so later changes to the caller's list do not show.
        this.items.addAll(items);
    }

    /**
     * Marks the row at this position as the chosen one and redraws the column.
     */
    public void handleSelectEvent(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    int getItemsCount() {
        return items.size();
    }

    @Override
    public int getCount() {
        // For example, 10 items give 14 rows, with the items at rows 2 to 11.
        return items.size() + 2 * EMPTY_ROWS;
    }

    @Override
    public String getItem(int position) {
        int index = position - EMPTY_ROWS;
        // The empty rows show an empty string.
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // The empty rows cannot be tapped.
        return position >= EMPTY_ROWS && position < EMPTY_ROWS + items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only TextViews are made here, so a recycled view is always one.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(16);
            row.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, pickerUI.rowHeight));
        }
        row.setText(getItem(position));
        // The colour is set on every bind because rows are reused.
        row.setTextColor(position == selectedPosition ? pickerUI.colorTextCenter : pickerUI.colorTextNoCenter);
        return row;
    }
}
