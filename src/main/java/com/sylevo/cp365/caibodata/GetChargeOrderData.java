/*
 * Wraps a getChargeOrder reply: data holds one DataEntity whose only field is transferStatus, kept
 * as text.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of getChargeOrder: the state of a recharge ("0" = still being processed).
 */
public class GetChargeOrderData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * Compare with "0".equals(...) so that a null status does not throw. No value other than
         * "0" is named here.
         */
        private String transferStatus;

        public String getTransferStatus() {
            return transferStatus;
        }

        public void setTransferStatus(String transferStatus) {
            this.transferStatus = transferStatus;
        }
    }
}
