package com.sylevo.cp365.caibodata;

/**
 * The QQ login result handed to IUiListener.onComplete.
 */
public class QQUserInfo {
    /**
     * Only openid is read from the login result. Other keys are not mapped.
     */
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
