package com.sylevo.cp365.network.exception;

/**
 * The server answered with an HTTP error status.
 */
public class ServerErrorThrowable extends Exception {
    /**
     * Checked, so each call that can fail this way must catch or declare it.
     */
    public ServerErrorThrowable(String message) {
        super(message);
    }
}
