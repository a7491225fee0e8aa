package com.sylevo.cp365.events;

/**
 * @className NoticeMessageRefreshEvent
 * @description 消息更新的event
 */
public class NoticeMessageRefreshEvent {
}
