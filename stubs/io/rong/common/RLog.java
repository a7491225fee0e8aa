// Stand-in for RongCloud's RLog (the host SDK is not served): the kit's log, written to Android's log.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }
}
