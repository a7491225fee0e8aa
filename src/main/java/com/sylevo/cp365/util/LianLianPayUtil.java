package com.sylevo.cp365.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yintong.pay.utils.MobileSecurePayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays an order through the LianLian pay SDK and tells the activity, which must implement
 * ILianLianPayCallback, how it ended: RESULT_SUCCESS, RESULT_PROCESSING or RESULT_FAILED, with the
 * SDK's message.
 */
public class LianLianPayUtil {
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_PROCESSING = 2;
    private static final int MSG_PAY_RESULT = 1;

    private final ILianLianPayCallback callback;
    /**
     * The handler runs on the main thread, so the callback may touch views whatever thread the SDK
     * answers from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PAY_RESULT) {
                onPayAnswer((String) msg.obj);
            }
        }
    };

    public interface ILianLianPayCallback {
        void onPayResult(int result, String msg);
    }

    public LianLianPayUtil(Activity activity) {
        // The cast throws here, at construction, when the activity does not implement
        // ILianLianPayCallback.
        this.callback = (ILianLianPayCallback) activity;
    }

    /**
     * payInfo is the order the server prepared for LianLian; an order the SDK refuses ends at once
     * as failed.
     */
    public void pay(String payInfo) {
        // Answers arrive on handler as MSG_PAY_RESULT messages carrying the JSON text. A false
        // return is reported as failed at once.
        if (!new MobileSecurePayer().pay(payInfo, handler, MSG_PAY_RESULT)) {
            callback.onPayResult(RESULT_FAILED, "支付信息有误");
        }
    }

    /**
     * The SDK answers with JSON: ret_code "0000" is paid, "2008" is still being processed, any
     * other code failed or was cancelled.
     */
    private void onPayAnswer(String answer) {
        try {
            JSONObject json = new JSONObject(answer);
            // optString gives "" for a missing field, so an answer without ret_code counts as
            // failed instead of throwing.
            String retCode = json.optString("ret_code");
            String retMsg = json.optString("ret_msg");
            if ("0000".equals(retCode)) {
                callback.onPayResult(RESULT_SUCCESS, retMsg);
            } else if ("2008".equals(retCode)) {
                callback.onPayResult(RESULT_PROCESSING, retMsg);
            } else {
                callback.onPayResult(RESULT_FAILED, retMsg);
            }
        } catch (JSONException e) {
            callback.onPayResult(RESULT_FAILED, "支付结果无法识别");
        }
    }
}
