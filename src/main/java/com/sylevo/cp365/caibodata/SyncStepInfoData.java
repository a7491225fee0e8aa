/*
 * Wraps syncStepInfo: data holds one DataEntity with the day's step count as an int and the amount
 * as text.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of syncStepInfo: the day's step count and amount as the server holds them.
 */
public class SyncStepInfoData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        /**
         * An int, so it reads 0 until set.
         */
        private int stepNum;
        /**
         * Text; Double.parseDouble throws on null or non-numeric text, so parse it with care.
         */
        private String amount;

        public int getStepNum() {
            return stepNum;
        }

        public void setStepNum(int stepNum) {
            this.stepNum = stepNum;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
