package com.sylevo.cp365.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Huawei account sign-in. The Huawei account service is not part of this build, so sign-in finds
 * no Huawei account: the user is told so and the listener hears that sign-in has ended.
 */
public class HuaweiUtil {
    /**
     * These are static, so the activity stays referenced until signOut clears it.
     */
    private static Activity activity;
    private static HuaweiUtilEvents events;

    public interface HuaweiUtilEvents {
        void onResult();
    }

    public static void init(Activity activity, HuaweiUtilEvents events) {
        HuaweiUtil.activity = activity;
        HuaweiUtil.events = events;
    }

    public static void signIn() {
        if (activity != null) {
            Toast.makeText(activity, "未找到华为帐号", Toast.LENGTH_SHORT).show();
        }
        // The listener is told even when no activity was there for the toast.
        if (events != null) {
            events.onResult();
        }
    }

    /**
     * Forgets the screen and listener that init kept.
     */
    public static void signOut() {
        activity = null;
        events = null;
    }
}
