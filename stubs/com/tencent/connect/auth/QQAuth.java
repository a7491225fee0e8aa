// Stand-in for the QQ Connect SDK's QQAuth (the SDK is not served). QQ is not installed here: a login
// reports that to its listener, so no session ever starts.
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QQAuth {
    private boolean sessionValid;

    /**
     * Ignores appId and context, which the QQ SDK uses.
     */
    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    /** Returns the error code that the listener was given. */
    public int login(Activity activity, String scope, IUiListener listener) {
        UiError error = UiError.qqNotInstalled();
        listener.onError(error);
        return error.errorCode;
    }

    public void logout(Context context) {
        sessionValid = false;
    }
}
