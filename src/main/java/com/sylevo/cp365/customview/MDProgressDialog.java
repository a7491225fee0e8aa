/*
 * Builds its content in code: a padded row with a background, holding a default ProgressBar and
 * then a TextView. The TextView shows nothing until setMessage sets its text.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Loading dialog: a spinning progress circle with a line of text beside it.
 */
public class MDProgressDialog extends Dialog {
    private TextView messageView;

    public MDProgressDialog(Context context) {
        super(context, R.style.noTitleDialog);
        // 16 dp turned to pixels by the screen density, e.g. a density of 2 gives 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundResource(R.drawable.dialog_bg);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setTextSize(15);
        messageView.setTextColor(context.getResources().getColor(R.color.black_87));
        content.addView(messageView);
        setContentView(content);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
