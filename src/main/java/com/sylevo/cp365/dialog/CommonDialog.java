/*
 * Extends CustomDialog with a text body, inflated from dialog_common into the container that
 * CustomDialog's constructor has already bound.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CommonDialog extends CustomDialog {
    public CommonDialog(Context context, String title, String content) {
        super(context, title);

        // Inflating against fl_container without attaching gives the view the container's layout
        // params; addView below then attaches it.
        View commonDialog = getLayoutInflater().inflate(R.layout.dialog_common, this.fl_container, false);
        TextView tv_content = ButterKnife.findById(commonDialog, R.id.commondialog_tv_content);

        tv_content.setText(content);
        fl_container.addView(commonDialog);
    }
}
