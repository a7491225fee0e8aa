/*
 * Shows a confirmation dialog with a title, a message, an optional small message and OK/cancel
 * buttons, and reports the user's choice to an IRespCallBack. The constructor inflates
 * control_alarmdialog, looks up the views and wires both buttons to this listener. show() then
 * fills in the texts, so setOkText and setCancelText must be called before show() to take effect.
 * The callback decides whether the dialog closes: onClick dismisses only when onResult returns
 * true.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.StringUtil;

public class AlarmDialog extends BaseDialog implements View.OnClickListener {
    public Button okButton;
    public Button cancelButton;
    private ScrollView scrollView;
    private String okText;
    private String cancelText;
    private IRespCallBack callback;
    private String title;
    public LinearLayout contentLayout;
    public LinearLayout contentLinearLayout;
    public TextView messageView;
    private String smallMessage;
    public TextView smallMessageView;
    private String message;
    private int style;
    private TextView buttonLine;
    private View titleLine;
    private LinearLayout titleLayout;
    public TextView titleView;
    private boolean flag;

    public AlarmDialog(Context context, IRespCallBack callback, String title, String message) {
        super(context);
        this.style = 1;
        this.flag = false;

        // Touching outside the window does not close the dialog.
        setCanceledOnTouchOutside(false);

        setLayout(R.layout.control_alarmdialog);

        setContentView(getLayout());

        this.callback = callback;
        this.title = title;
        this.message = message;
        this.style = 1;
        this.titleLine = findViewById(R.id.title_line);
        this.titleLayout = ((LinearLayout) findViewById(R.id.title_ll));

        this.okButton = ((Button) findViewById(R.id.control_alarmdialog_ok));
        this.cancelButton = ((Button) findViewById(R.id.control_alarmdialog_cancel));
        this.buttonLine = ((TextView) findViewById(R.id.xbp_view_line));
        this.scrollView = ((ScrollView) findViewById(R.id.control_alarmdialog_scrollview));

        if (this.style == 1) {
            this.cancelButton.setVisibility(View.VISIBLE);
        } else {
            this.cancelButton.setVisibility(View.GONE);
            this.buttonLine.setVisibility(View.GONE);
            this.okButton.setBackgroundResource(R.drawable.newdialog_rightbtn_bg);
        }
        // Sets the title divider's background alpha to 255, fully opaque.
        this.titleLine.getBackground().setAlpha(255);

        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);

        this.titleView = ((TextView) findViewById(R.id.control_alarmdialog_title));
        this.messageView = ((TextView) findViewById(R.id.control_alarmdialog_message));
        this.contentLayout = ((LinearLayout) findViewById(R.id.control_alarmdialog_lin));
        this.contentLinearLayout = ((LinearLayout) findViewById(R.id.control_content_ll));
        this.smallMessageView = ((TextView) findViewById(R.id.control_alarmdialog_smallmessage));
    }


    public final void setOkText(String okText) {
        this.okText = okText;
    }

    public final void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    @Override
    public void onClick(View view) {
        // OK reports 0 and cancel reports -1, and the dialog stays open when onResult returns
        // false, so the callback can reject an answer. Because && short-circuits, onResult in the
        // second branch runs only for the cancel button.
        if (view.equals(this.okButton)) {
            if (this.callback.onResult(0))
                dismiss();
        } else if ((view.equals(this.cancelButton)) && (this.callback.onResult(-1))) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Titles of 4 or 5 characters get 10sp text, and all others, including null and empty
        // ones, get 16sp. For example, a 5-character title gets 10sp and a 6-character one gets
        // 16sp.
        if ((this.title != null) && (this.title.length() > 3) && (this.title.length() < 6))
            this.titleView.setTextSize(10.0F);
        else
            this.titleView.setTextSize(16.0F);
        this.titleView.setText(this.title);
        // A null title, like an empty one, hides the title bar.
        if (StringUtil.isEmpty(this.title)) {
            this.titleLayout.setVisibility(View.GONE);
            this.titleLine.setVisibility(View.GONE);
        }
        this.messageView.setText(this.message);
        // The small-message view is hidden unless smallMessage has text, whereas the OK and cancel
        // buttons keep their layout labels when no override was set.
        if (!StringUtil.isEmpty(this.smallMessage))
            this.smallMessageView.setText(this.smallMessage);
        else
            this.smallMessageView.setVisibility(View.GONE);
        if (!StringUtil.isEmpty(this.okText))
            this.okButton.setText(this.okText);
        if (!StringUtil.isEmpty(this.cancelText))
            this.cancelButton.setText(this.cancelText);
    }
}
