/*
 * Carries what login-style replies return: sessionId, the login token, isNewAnswer and a UserInfo,
 * on top of the code and message from BaseData. ThirdLoginData reuses this shape unchanged.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of login, loginBySession, register and updateUserInfo: session id, login token and the user.
 */
public class LoginData extends BaseData {
    private String sessionId;
    private String token;
    /**
     * A text flag; its values are not defined here.
     */
    private String isNewAnswer;
    private UserInfo user;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsNewAnswer() {
        return isNewAnswer;
    }

    public void setIsNewAnswer(String isNewAnswer) {
        this.isNewAnswer = isNewAnswer;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
