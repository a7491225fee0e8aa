// Stand-in for the QQ Connect SDK's Tencent (the SDK is not served). QQ is not installed here: single
// sign-on is unsupported, a share reports that to its listener, and no QQ screen ever returns a result.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    /**
     * Ignores appId and context, which the QQ SDK uses.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSupportSSOLogin(Activity activity) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(UiError.qqNotInstalled());
    }

    /** Returns whether the result was QQ's; it never is, since QQ is never started. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** Returns whether the intent was QQ's answer; it never is, since QQ is never started. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
