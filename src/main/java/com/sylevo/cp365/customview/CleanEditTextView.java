/*
 * Builds a horizontal row of a single-line EditText that takes the spare width, followed by a
 * clear icon, and keeps the icon's visibility in step with the text. A ClearButtonWatcher attached
 * to the edit field writes back into this view's fields. It shows or hides the icon, sets
 * showClear to match, and caches the current length and string in textLength and text. Tapping the
 * icon sets empty text, which runs the watcher again and so hides the icon.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.ICallBack;

/**
 * Edit field with a clear button beside it; the button shows only while there is text and empties
 * the field when tapped.
 */
public class CleanEditTextView extends LinearLayout {
    EditText editText;
    View clearButton;
    boolean showClear = false;  // 是否正在显示清除按钮
    /**
     * This field and text are updated by the watcher after each change; before any typing they
     * hold 0 and an empty string.
     */
    int textLength;
    String text = "";

    public CleanEditTextView(Context context) {
        this(context, null);
    }

    /**
     * The watcher gets the context as its callback when the context implements ICallBack.
     */
    public CleanEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        // Width 0 with weight 1 lets the edit field fill whatever width the clear icon leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        ImageView clearIcon = new ImageView(context);
        clearIcon.setImageResource(R.drawable.ic_delete);
        clearButton = clearIcon;
        // INVISIBLE rather than GONE keeps the icon's space, so the edit field's width does not
        // jump when the icon appears.
        clearButton.setVisibility(INVISIBLE);
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher's callbacks hide the button and
                // reset showClear; no visibility change is needed here.
                editText.setText("");
            }
        });
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText.addTextChangedListener(new ClearButtonWatcher(this,
                context instanceof ICallBack ? (ICallBack) context : null));
    }

    static class ClearButtonWatcher
                implements TextWatcher {

        ClearButtonWatcher(CleanEditTextView view, ICallBack callback) {
            this.view = view;
            this.callback = callback;
        }

        public void afterTextChanged(Editable editable) {
            // Only hides on empty; showing is left to onTextChanged, which has already run for
            // this change.
            if (editable.length() == 0) {
                view.clearButton.setVisibility(INVISIBLE);
                view.showClear = false;
            }
            view.textLength = editable.length();
            view.text = view.editText.getText().toString();
        }

        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            // Here text is the content before the change, so the button is hidden while the field
            // was empty; onTextChanged then decides from the new text.
            if (text.length() == 0) {
                view.clearButton.setVisibility(INVISIBLE);
                view.showClear = false;
            }
        }

        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Visibility follows the new length, e.g. deleting the last character gives length 0
            // and hides the button, typing one gives 1 and shows it.
            if (text.length() > 0) {
                view.clearButton.setVisibility(VISIBLE);
                view.showClear = true;
            } else {
                view.clearButton.setVisibility(INVISIBLE);
                view.showClear = false;
            }
            Object[] args = {view.editText.getTag(), text.length(), view.editText};
        }

        final CleanEditTextView view;
        final ICallBack callback;
    }
}
