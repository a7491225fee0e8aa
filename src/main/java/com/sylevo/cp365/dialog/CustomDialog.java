/*
 * Provides a titled dialog with a content container and three buttons, which subclasses fill by
 * adding views to fl_container. The constructor inflates dialog_custom and makes it the content
 * view before binding the fields, because binding looks the views up in the dialog. Every button
 * closes the dialog after running its listener, if one is set.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class CustomDialog extends Dialog {
    @Bind(R.id.customdialog_container)
    FrameLayout fl_container;
    @Bind(R.id.customdialog_btn_full)
    Button btn_full;
    @Bind(R.id.customdialog_btn_left)
    Button btn_left;
    @Bind(R.id.customdialog_btn_right)
    Button btn_right;
    @Bind(R.id.customdialog_pfl_bottom)
    PercentFrameLayout pfr_bottom;
    @Bind(R.id.customdialog_tv_title)
    TextView tv_title;
    @Bind(R.id.customdialog_rl_title)
    RelativeLayout rl_title;
    @Bind(R.id.blueline)
    View lineView;

    /**
     * Set to true once the constructor has bound the views and set the title.
     */
    boolean initialized;

    public View.OnClickListener primaryClickListener;
    public View.OnClickListener leftClickListener;


    public CustomDialog(Context context, String title) {
        super(context, R.style.noTitleDialog);
        View dialog = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        setContentView(dialog);
        ButterKnife.bind(this);

        rl_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        initialized = true;
        pfr_bottom.setVisibility(View.GONE);
        lineView.getBackground().setAlpha(255);
    }


    /**
     * The full-width and right buttons both run primaryClickListener; only the left button runs
     * leftClickListener. A null listener is skipped, and dismiss still follows.
     */
    @OnClick(R.id.customdialog_btn_full)
    void fullclick(View view) {
        if (primaryClickListener != null) {
            primaryClickListener.onClick(view);
        }
        dismiss();
    }

    @OnClick(R.id.customdialog_btn_left)
    void leftClick(View view) {
        if (leftClickListener != null) {
            leftClickListener.onClick(view);
        }
        dismiss();
    }

    @OnClick(R.id.customdialog_btn_right)
    void rightClick(View view) {
        if (primaryClickListener != null) {
            primaryClickListener.onClick(view);
        }
        dismiss();
    }
}
