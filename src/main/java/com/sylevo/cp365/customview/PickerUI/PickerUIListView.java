package com.sylevo.cp365.customview.PickerUI;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * One column of the picker. It shows five rows; when it comes to rest it snaps a row into the
 * centre and reports that item to its listener. A tap on an item does the same when the picker
 * lets items be clicked.
 */
public class PickerUIListView extends ListView {
    private final PickerUI pickerUI;
    private PickerUIAdapter pickerUIAdapter;
    private PickerUI.PickerUIItemClickListener listener;

    PickerUIListView(Context context, PickerUI pickerUI) {
        super(context);
        this.pickerUI = pickerUI;
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    // The row that is more than half visible at the top decides the centre row.
                    int index = getFirstVisiblePosition();
                    View top = getChildAt(0);
                    // For example, with 96 px rows, a top row whose bottom is at 40 px is less
                    // than half shown, so the next row counts. With two empty rows above the
                    // centre, the first visible row position equals the item index in the centre.
                    if (top.getBottom() < top.getHeight() / 2) {
                        index++;
                    }
                    select(index);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // the row is chosen only once the column has come to rest
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PickerUIListView.this.pickerUI.itemsClickables) {
                    // The adapter position counts the empty rows, so they are taken off to give
                    // the item index.
                    select(position - PickerUIAdapter.EMPTY_ROWS);
                    if (PickerUIListView.this.pickerUI.autoDismiss) {
                        // Hides the whole picker, not only this column.
                        PickerUIListView.this.pickerUI.setVisibility(GONE);
                    }
                }
            }
        });
    }

    void setItems(Context context, List<String> items) {
        // A new adapter each time, so the marked row starts at none.
        pickerUIAdapter = new PickerUIAdapter(context, items, pickerUI);
        setAdapter(pickerUIAdapter);
    }

    void setPickerUIItemClickListener(PickerUI.PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    public PickerUIAdapter getPickerUIAdapter() {
        return pickerUIAdapter;
    }

    /**
     * Puts the item at this index in the centre row, marks it and reports it.
     */
    private void select(int index) {
        int count = pickerUIAdapter.getItemsCount();
        // An empty column reports nothing.
        if (count == 0) {
            return;
        }
        // Clamped to the items, e.g. -1 becomes 0, and 12 with 10 items becomes 9.
        index = Math.max(0, Math.min(index, count - 1));
        // setSelection puts row index at the top. With two empty rows above, the item at that
        // index lands in the centre row.
        setSelection(index);
        pickerUIAdapter.handleSelectEvent(index + PickerUIAdapter.EMPTY_ROWS);
        if (listener != null) {
            listener.onItemClickPickerUI(index, pickerUIAdapter.getItem(index + PickerUIAdapter.EMPTY_ROWS));
        }
    }
}
