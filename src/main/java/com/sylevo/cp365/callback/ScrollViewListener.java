/*
 * One-method callback handed the scroll position y when it changes.
 */
package com.sylevo.cp365.callback;

/**
 * 滚动位置回调接口
 */

public interface ScrollViewListener {
    void onScrollChanged(int y);
}
