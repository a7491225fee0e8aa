// Stand-in for the Alipay SDK's PayTask (the SDK is not served). There is no Alipay here, so a payment
// comes back as cancelled by the user (resultStatus 6001) unless a test has set the next status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String CANCELLED = "6001";
    private static final String PAID = "9000";
    private static String nextResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the resultStatus that the next pay answers with, e.g. "9000". */
    public static synchronized void setNextResultStatus(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    private static synchronized String takeResultStatus() {
        String status = nextResultStatus != null ? nextResultStatus : CANCELLED;
        nextResultStatus = null;
        return status;
    }

    /** Returns "resultStatus={…};memo={…};result={…}"; result holds the order once it is paid. */
    public String pay(String orderInfo, boolean showLoading) {
        // showLoading and the activity go unused, while the Alipay SDK opens its own pay page.
        String status = takeResultStatus();
        return "resultStatus={" + status + "};memo={" + (CANCELLED.equals(status) ? "用户取消" : "")
                + "};result={" + (PAID.equals(status) ? orderInfo : "") + "}";
    }
}
