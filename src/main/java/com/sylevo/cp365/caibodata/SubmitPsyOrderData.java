/*
 * Wraps submitPsyOrder: data holds a DataEntity whose only field is the id of the new order, as
 * text.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of submitPsyOrder: the id of the new order.
 */
public class SubmitPsyOrderData extends BaseData {
    /**
     * Null until set; check code and null before reading orderId.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
