package com.sylevo.cp365.events;

/**
 * @className CloseActivityEvent
 * @description 关闭所有页面的event
 */
public class CloseActivityEvent {
}
