package com.sylevo.cp365.network.exception;

/**
 * The reply body could not be read or decoded.
 */
public class ConversionThrowable extends Exception {
    /**
     * Checked, so each call that can fail this way must catch or declare it.
     */
    public ConversionThrowable(String message) {
        super(message);
    }
}
