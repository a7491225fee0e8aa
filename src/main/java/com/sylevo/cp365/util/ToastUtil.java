package com.sylevo.cp365.util;

import android.content.Context;
import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;

public class ToastUtil {

    /**
     * Shown through the application, so it needs no screen.
     */
    public static void showToast(String msg) {
        // Toasts need a thread with a looper, so call this from the main thread.
        showShortToast(CaiboApp.getInstance(), msg);
    }

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
