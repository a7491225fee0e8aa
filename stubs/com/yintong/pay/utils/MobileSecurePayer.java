// Stand-in for the LianLian (Yintong) mobile pay SDK (not served). There is no LianLian pay screen
// here: a payment comes back as cancelled by the user unless a test has set the next result code.
// The answer goes to the caller's Handler as a message whose obj is the JSON text
// {"ret_code":…,"ret_msg":…}; ret_code "0000" means paid.
package com.yintong.pay.utils;

import android.os.Handler;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {
    public static final String RET_CODE_SUCCESS = "0000";
    public static final String RET_CODE_CANCEL = "1006";
    private static String nextRetCode;

    /** For tests only: the ret_code that the next pay answers with, e.g. "0000". */
    public static synchronized void setNextRetCode(String retCode) {
        nextRetCode = retCode;
    }

    private static synchronized String takeRetCode() {
        String code = nextRetCode != null ? nextRetCode : RET_CODE_CANCEL;
        nextRetCode = null;
        return code;
    }

    /** Starts paying the order; false when there is no order to pay. The answer arrives as message what. */
    public boolean pay(String payInfo, Handler handler, int what) {
        if (TextUtils.isEmpty(payInfo)) {
            return false;
        }
        String code = takeRetCode();
        JSONObject answer = new JSONObject();
        try {
            answer.put("ret_code", code);
            answer.put("ret_msg", RET_CODE_SUCCESS.equals(code) ? "支付成功"
                    : RET_CODE_CANCEL.equals(code) ? "用户取消" : "支付失败");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The answer is queued before pay returns, while the LianLian SDK answers only after its
        // pay screen closes.
        handler.sendMessage(handler.obtainMessage(what, answer.toString()));
        return true;
    }
}
