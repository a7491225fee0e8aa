/*
 * Holds the code and message of a HttpBaseRemoteData reply. Unlike BaseData, its code is an int.
 */
package com.sylevo.cp365.caibodata;

/**
 * Result of a HttpBaseRemoteData reply; code 0 = success.
 */
public class Status {
    /**
     * Defaults to 0 until set, which also reads as success.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
