package io.rong.app.ui.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the IM event handler.
 */
public class WinToast {
    public static void toast(Context context, String text) {
        // This must run on a thread with a looper, normally the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
