// Stand-in for the UnionPay plug-in's PayActivity (the SDK is not served). There is no UnionPay here:
// the screen finishes at once with the extra pay_result "cancel" ("fail" without an order), unless a
// test has set the next result.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PayActivity extends Activity {
    private static String nextResult;

    /** For tests only: the pay_result that the next order gets, e.g. "success". */
    public static synchronized void setNextResult(String payResult) {
        nextResult = payResult;
    }

    private static synchronized String takeResult() {
        String result = nextResult != null ? nextResult : "cancel";
        nextResult = null;
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = TextUtils.isEmpty(getIntent().getStringExtra("tn")) ? "fail" : takeResult();
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }
}
