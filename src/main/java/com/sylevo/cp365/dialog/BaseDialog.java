package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.sylevo.cp365.R;

/**
 * Title-less dialog whose subclasses name their content layout with setLayout before
 * setContentView(getLayout()).
 */
public class BaseDialog extends Dialog {
    /**
     * Stays 0 until setLayout is called, and 0 is no layout resource.
     */
    private int layoutResId;

    public BaseDialog(Context context) {
        super(context, R.style.noTitleDialog);
    }

    /**
     * A theme of 0 takes the context's default dialog theme.
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        // Has to come before any setContentView call, or Android throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setLayout(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public int getLayout() {
        return layoutResId;
    }
}
