package com.sylevo.cp365.caibodata;

/**
 * Reply of getAuthCode: the verification code and the id it was issued under.
 */
public class AuthCodeData extends BaseData {
    /**
     * The names follow the reply's keys, underscore included. A renamed field would stay empty.
     */
    private String auth_code;
    private String codeid;

    public String getAuth_code() {
        return auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getCodeid() {
        return codeid;
    }

    public void setCodeid(String codeid) {
        this.codeid = codeid;
    }
}
