/*
 * Tells the user how a QQ share ended with a toast, using one fixed message each for completion,
 * error and cancel.
 */
package com.sylevo.cp365.callback;

import com.sylevo.cp365.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 分享结果回调, 以提示告知用户结果
 */

public class BaseUiListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
        ToastUtil.showToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtil.showToast("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtil.showToast("取消分享");
    }
}
