package com.sylevo.cp365.caibodata;

/**
 * Reply of drawMoney.
 */
public class DrawMoneyData {
    /**
     * Same keys as BaseData but not a subclass, so it cannot be used where BaseData is expected.
     */
    public String code;
    public String message;
}
