package com.sylevo.cp365.network.exception;

/**
 * A third-party login that did not succeed; the message is the raw JSON reply.
 */
public class ThirdLoginErrorThrowable extends Exception {
    /**
     * The message holds the raw JSON reply, so a handler can parse it again.
     */
    public ThirdLoginErrorThrowable(String message) {
        super(message);
    }
}
