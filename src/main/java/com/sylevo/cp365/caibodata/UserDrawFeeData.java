package com.sylevo.cp365.caibodata;

/**
 * Reply of getUserDrawFee: the amounts that can be drawn, are frozen and were drawn.
 */
public class UserDrawFeeData extends BaseData {
    /**
     * All three amounts are decimal text. Parse them as decimals before comparing a requested draw
     * with validFee.
     */
    private String validFee;
    private String freezeFee;
    private String drawFee;

    public String getValidFee() {
        return validFee;
    }

    public void setValidFee(String validFee) {
        this.validFee = validFee;
    }

    public String getFreezeFee() {
        return freezeFee;
    }

    public void setFreezeFee(String freezeFee) {
        this.freezeFee = freezeFee;
    }

    public String getDrawFee() {
        return drawFee;
    }

    public void setDrawFee(String drawFee) {
        this.drawFee = drawFee;
    }
}
