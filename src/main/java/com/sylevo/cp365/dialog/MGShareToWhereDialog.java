/*
 * Lets the user pick a share target from four rows or cancel, and reports the choice to an
 * IRespCallBack as an integer code. The constructor inflates control_sharetowhere_dialog and
 * records iscreatesharedialog as false in CaiboSetting each time it runs. It then registers this
 * dialog as the click listener for the cancel button and each row. Tapping the top area closes the
 * dialog without calling the callback.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.CaiboSetting;

public class MGShareToWhereDialog extends BaseDialog implements View.OnClickListener {
    private Button cancelButton;
    private IRespCallBack callback;
    LinearLayout wxFriendLayout;
    LinearLayout wxMomentsLayout;
    LinearLayout qqLayout;
    LinearLayout qzoneLayout;
    private LinearLayout topLayout;

    Context context;


    public MGShareToWhereDialog(Context context, IRespCallBack callback) {
        // Uses the BaseDialog constructor that takes a theme, unlike AlarmDialog.
        super(context, 0);
        setLayout(R.layout.control_sharetowhere_dialog);
        setContentView(getLayout());
        this.callback = callback;
        this.context=context;

        CaiboSetting.putBoolean(context,"iscreatesharedialog",false);

        this.cancelButton = ((Button) findViewById(R.id.control_alarmdialog_cancle));
        this.cancelButton.setOnClickListener(this);


        this.wxFriendLayout = ((LinearLayout) findViewById(R.id.wxfriend_share_tv));
        this.wxFriendLayout.setOnClickListener(this);

        this.wxMomentsLayout = ((LinearLayout) findViewById(R.id.wxpeny_share_tv));
        this.wxMomentsLayout.setOnClickListener(this);

        this.qqLayout = ((LinearLayout) findViewById(R.id.qq_share_tv));
        this.qqLayout.setOnClickListener(this);

        this.qzoneLayout = ((LinearLayout) findViewById(R.id.qz_share_tv));
        this.qzoneLayout.setOnClickListener(this);

        topLayout = (LinearLayout) findViewById(R.id.shartdialog_top);

        topLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MGShareToWhereDialog.this.dismiss();
            }
        });


    }

    @Override
    public void onClick(View v) {
        if (v.equals(this.cancelButton)) {
            dismiss();
            this.callback.onResult(0);
        } else if (v.equals(wxFriendLayout)) {
            this.callback.onResult(1);
            dismiss();
        } else if (v.equals(wxMomentsLayout)) {
            this.callback.onResult(2);
            dismiss();
        } else if (v.equals(qqLayout)) {
            this.callback.onResult(3);
            dismiss();
        } else if (v.equals(qzoneLayout)) {
            this.callback.onResult(4);
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
