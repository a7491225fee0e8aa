package com.sylevo.cp365.events;

/**
 * @className RefreshTestDataEvent
 * @description 测量结果刷新成功
 */
public class RefreshTestDataEvent {
}
