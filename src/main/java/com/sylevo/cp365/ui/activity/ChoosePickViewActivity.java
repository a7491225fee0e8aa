/*
 * A one-column picker opened with newIntent, which passes a title and the items as extras.
 * onCreate reads them, fills and styles the picker, and records the position the picker reports in
 * selectedIndex. Confirming sends back that position and its text with RESULT_OK; cancelling
 * finishes with no result.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PickerUI.PickerUI;
import com.sylevo.cp365.customview.PickerUI.PickerUISettings;

import java.util.ArrayList;

/**
 * One-column picker over the list handed to newIntent; confirming returns the chosen position as
 * "firstIndex" and its text as "contents". The one-column twin of PlaceChoosePickViewActivity.
 */
public class ChoosePickViewActivity extends Activity {
    @Bind(R.id.picker_ui_view)
    PickerUI mPickerUI;
    /**
     * items comes straight from the intent extra and is indexed by selectedIndex; selectedIndex
     * starts at 0 until the picker reports a position.
     */
    ArrayList<String> items;
    int selectedIndex;

    public static Intent newIntent(Context context, String title, ArrayList<String> items) {
        Intent intent = new Intent(context, ChoosePickViewActivity.class);
        intent.putExtra("title", title);
        intent.putStringArrayListExtra("items", items);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picker_layout);
        ButterKnife.bind(this);
        setTitle(getIntent().getStringExtra("title"));
        // newIntent must have supplied the list; a missing extra leaves items null, and every
        // later use of it depends on it.
        items = getIntent().getStringArrayListExtra("items");
        mPickerUI.setItems(this, items, 1);
        mPickerUI.setColumnCount(1);
        mPickerUI.setItemsClickables(false);
        mPickerUI.setAutoDismiss(false);
        mPickerUI.setSettings(new PickerUISettings.Builder()
                .withLines()
                .build());
        // The listener only stores the position. The other two listener arguments are passed as
        // null.
        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public final void onItemClickPickerUI(int position, String grid) {
                selectedIndex = position;
            }
        }, null, null);
        mPickerUI.setColorTextCenter(R.color.black);
        mPickerUI.setColorTextNoCenter(R.color.talk_text_gray_102);
        mPickerUI.setBackgroundColorPanel(R.color.white);
        mPickerUI.setLinesColor(getResources().getColor(R.color.talk_text_gray_102));
        mPickerUI.slide(0);
    }

    @OnClick(R.id.cancle_tv)
    void cancleChoose() {
        finish();
    }

    /**
     * Confirming needs a non-empty list. With no pick made, selectedIndex is 0, so a list such as
     * ["A","B"] returns firstIndex 0 and contents "A".
     */
    @OnClick(R.id.yes_tv)
    void doneChoose() {
        Intent intent = new Intent();
        intent.putExtra("firstIndex", selectedIndex);
        intent.putExtra("contents", items.get(selectedIndex));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears mPickerUI so the activity no longer holds the
        // view.
        ButterKnife.unbind(this);
    }
}
