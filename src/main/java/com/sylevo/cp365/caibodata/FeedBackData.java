package com.sylevo.cp365.caibodata;

/**
 * Reply of addBankCard and readMessage.
 */
public class FeedBackData {
    /**
     * Same keys as BaseData but not a subclass, so it cannot be used where BaseData is expected.
     */
    public String code;
    public String message;
}
