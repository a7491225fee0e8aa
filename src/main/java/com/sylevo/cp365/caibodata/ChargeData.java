package com.sylevo.cp365.caibodata;

/**
 * Reply of recharge: the recharge id and, in data, the payment order text for the chosen pay channel.
 */
public class ChargeData extends BaseData {
    private String rechargeId;
    /**
     * The format of data depends on the pay channel. For WeChat it holds the fields of
     * WeChatChargeData.
     */
    private String data;

    public String getRechargeId() {
        return rechargeId;
    }

    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
