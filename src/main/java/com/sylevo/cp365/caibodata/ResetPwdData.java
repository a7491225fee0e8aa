package com.sylevo.cp365.caibodata;

/**
 * Reply of changePassword: "0001" = no such user, "0002" = wrong old password.
 */
public class ResetPwdData {
    /**
     * Same keys as BaseData but not a subclass. Codes are text, so compare with equals("0002").
     */
    public String code;
    public String message;
}
