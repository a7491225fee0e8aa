package com.sylevo.cp365.network.exception;

/**
 * The server could not be reached.
 */
public class NetErrorThrowable extends Exception {
    /**
     * Checked, so each call that can fail this way must catch or declare it.
     */
    public NetErrorThrowable(String message) {
        super(message);
    }
}
