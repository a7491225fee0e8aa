/*
 * Immutable event carrying one text message, set in the constructor and read through getMessage.
 */
package com.sylevo.cp365.events;

/**
 * @className CloseChargeActivityEvent
 * @description 充值结果的event, message 为支付结果的文字
 */
public class CloseChargeActivityEvent {
    private String message;

    public CloseChargeActivityEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
