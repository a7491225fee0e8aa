/*
 * One-method callback that receives the position of a clicked item.
 */
package com.sylevo.cp365.callback;

/**
 * 列表项点击回调接口
 */

public interface MyClickListener {
    void onItemClick(int position);
}
