package com.sylevo.cp365.caibodata;

/**
 * Common reply envelope: code is text ("0000" = success) and message is the server's text.
 */
public class BaseData {
    /**
     * Text, so compare it with equals("0000"). Any other code is an error, and its text is in
     * message.
     */
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
