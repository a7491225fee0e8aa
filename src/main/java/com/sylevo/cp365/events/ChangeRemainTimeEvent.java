/*
 * Immutable event carrying a remaining time, a type code and a user id. All three are fixed in the
 * constructor and read through getters. The type is a String, so receivers compare it as text.
 */
package com.sylevo.cp365.events;

/**
 * @className ChangeRemainTimeEvent
 * @description 通话剩余时间改变的event, type "4" 为通话结束
 */
public class ChangeRemainTimeEvent {
    private long remainTime;
    private String type;
    private String userId;

    public ChangeRemainTimeEvent(long remainTime, String type, String userId) {
        this.remainTime = remainTime;
        this.type = type;
        this.userId = userId;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }
}
