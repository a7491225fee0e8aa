package com.sylevo.cp365.callback;

/**
 * 回调接口
 */

public interface ICallBack {
}
