/*
 * Declares a callback that receives an integer result code and answers with a boolean.
 */
package com.sylevo.cp365.callback;

/**
 * 回调接口
 */

public interface IRespCallBack {
    boolean onResult(int code);
}
