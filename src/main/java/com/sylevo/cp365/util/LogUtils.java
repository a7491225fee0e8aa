package com.sylevo.cp365.util;

import android.util.Log;

/**
 * Log tags and log lines for the whole app. Tags carry one prefix so the app's lines can be
 * filtered together.
 */
public class LogUtils {
    private static final String LOG_PREFIX = "cp365_";
    /**
     * Tags longer than 23 characters are rejected by Log on older platforms, so longer ones are
     * cut.
     */
    private static final int MAX_LOG_TAG_LENGTH = 23;

    public static String makeLogTag(Class cls) {
        // getSimpleName is "" for an anonymous class, which leaves only the prefix.
        String tag = LOG_PREFIX + cls.getSimpleName();
        // For example, "cp365_" plus "MainActivityHelper" makes 24 characters, which is cut to 23.
        return tag.length() > MAX_LOG_TAG_LENGTH ? tag.substring(0, MAX_LOG_TAG_LENGTH) : tag;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
