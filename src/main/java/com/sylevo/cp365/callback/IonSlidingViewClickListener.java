/*
 * Callbacks that report a tap or a delete on a sliding list item by its position.
 */
package com.sylevo.cp365.callback;

/**
 * 侧滑列表项的点击与删除回调接口
 */

public interface IonSlidingViewClickListener {
    void onItemClick(int position);

    void onItemDelete(int position);
}
