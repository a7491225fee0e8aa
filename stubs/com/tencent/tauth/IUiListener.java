// Stand-in for the QQ Connect SDK's IUiListener (the SDK is not served): hears the outcome of a QQ
// login or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
