/*
 * Event carrying only a user id, held in a public field that receivers read, and can change,
 * directly.
 */
package com.sylevo.cp365.events;

/**
 * @className GetRechargeRecordEvent
 * @description 充值完成后查询充值记录的event
 */
public class GetRechargeRecordEvent {
    public String userId;

    public GetRechargeRecordEvent(String userId) {
        this.userId = userId;
    }
}
