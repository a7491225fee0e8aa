package com.sylevo.cp365.network.exception;

/**
 * Not logged in, or the session has expired.
 */
public class SecurityThrowable extends Exception {
    /**
     * Checked, so each call that can fail this way must catch or declare it.
     */
    public SecurityThrowable(String message) {
        super(message);
    }
}
