/*
 * Shows the launcher icon as the dialog's whole content and spins it while the dialog is shown.
 * show starts the animation only after the dialog is up, and dismiss clears it before closing.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.sylevo.cp365.R;

/**
 * Loading dialog that turns the app logo round for as long as it shows.
 */
public class ImageLogoAnimationDialog extends Dialog {
    private ImageView logoView;
    private RotateAnimation animation;

    public ImageLogoAnimationDialog(Context context) {
        super(context, R.style.noTitleDialog);
        logoView = new ImageView(context);
        logoView.setImageResource(R.mipmap.ic_launcher);
        setContentView(logoView);
        // Pivots at half the view's width and height turn the icon about its own centre, one turn
        // per 1000 ms, repeated without end.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
    }

    @Override
    public void show() {
        super.show();
        logoView.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        logoView.clearAnimation();
        super.dismiss();
    }
}
