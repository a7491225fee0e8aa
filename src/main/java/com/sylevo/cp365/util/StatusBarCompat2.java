package com.sylevo.cp365.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a screen draw its header behind the status bar and gives the bar a colour. Before 4.4 the
 * status bar cannot be changed, so nothing happens there.
 */
public class StatusBarCompat2 {
    /**
     * A light shade, so white status icons stay readable over a bright header.
     */
    public static final int COLOR_DEFAULT = Color.parseColor("#20000000");

    /**
     * The content is laid out from the top of the screen, under the status bar.
     */
    public static void compat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // The flags already set are kept. LAYOUT_FULLSCREEN lets content start under the bar,
            // and LAYOUT_STABLE keeps the insets from changing when bars hide.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // A transparent bar lets the header drawn underneath show through.
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Colours the status bar; on 4.4 the bar can only be made translucent.
     */
    public static void compat(Activity activity, int color) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only takes effect while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // FLAG_TRANSLUCENT_STATUS also lays content under the bar, and color is not used on
            // this path.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
