package com.sylevo.cp365.network.exception;

/**
 * A reply that could not be turned into the expected data; the message is the raw reply text.
 */
public class ParseThrowable extends Exception {
    /**
     * Checked; the message is the unparsed reply text, not a description.
     */
    public ParseThrowable(String message) {
        super(message);
    }
}
