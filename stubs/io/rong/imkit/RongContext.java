// Stand-in for RongCloud IMKit's RongContext (the host SDK is not served): the kit's context, wrapping
// the application context that RongIM.init received.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext instance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        instance = new RongContext(context.getApplicationContext());
    }

    /** The kit's context, or null before RongIM.init. */
    public static RongContext getInstance() {
        return instance;
    }
}
