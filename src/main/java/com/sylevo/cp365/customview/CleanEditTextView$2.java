package com.sylevo.cp365.customview;

import android.text.Editable;
import android.text.TextWatcher;

import com.sylevo.cp365.callback.ICallBack;

/**
 * Keeps the clear button of the owning view in step with the text: visible only while there is at
 * least one character.
 */
class CleanEditTextView$2
        implements TextWatcher {

    CleanEditTextView$2(CleanEditTextView cleanedittextview, ICallBack icallback) {
        view = cleanedittextview;
        callback = icallback;
    }

    /**
     * Caches length and text on the view after every edit, so the view can read them without
     * querying the EditText.
     */
    public void afterTextChanged(Editable editable) {
        if (editable.length() == 0) {
            view.clearButton.setVisibility(4);
            view.showClear = false;
        }
        view.textLength = editable.length();
        view.text = view.editText.getText().toString();
    }

    /**
     * Hides the button when the text before the edit was empty.
     */
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.length() == 0) {
            view.clearButton.setVisibility(4);
            view.showClear = false;
        }
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.length() > 0) {
            view.clearButton.setVisibility(0);
            view.showClear = true;
        } else {
            view.clearButton.setVisibility(4);
            view.showClear = false;
        }
        // The array is built but passed nowhere, and the callback field is never called here.
        Object[] args = {view.editText.getTag(), charsequence.length(), view.editText};
    }

    final CleanEditTextView view;
    final ICallBack callback;
}
