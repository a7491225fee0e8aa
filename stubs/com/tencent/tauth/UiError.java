// Stand-in for the QQ Connect SDK's UiError (the SDK is not served): why a QQ login or share failed.
package com.tencent.tauth;

public class UiError {
    /** Code of the error the stand-ins report: QQ is not installed here. */
    public static final int QQ_NOT_INSTALLED = -1;

    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    /** The error for a login or share without QQ. */
    public static UiError qqNotInstalled() {
        return new UiError(QQ_NOT_INSTALLED, "未安装QQ", null);
    }
}
