/*
 * Holds the bank cards of a getBankCardList reply as a list of DataEntity, each with the bank
 * code, branch address and card number kept as text. The code and message of the envelope come
 * from BaseData.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Reply of getBankCardList: the user's bank cards.
 */
public class BankCardData extends BaseData {
    /**
     * Null until it is set, so check it before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One bank card; USER_BANK is the bank code, such as "102".
     */
    public static class DataEntity {
        /**
         * Text, so it must be parsed to an int before BankPhone.GetBankPhone; "102" gives "95588",
         * and an unlisted code gives "".
         */
        private String USER_BANK;
        private String USER_BANK_ADDRESS;
        private String USER_BANK_CARDNUMBER;

        public String getUSER_BANK() {
            return USER_BANK;
        }

        public void setUSER_BANK(String USER_BANK) {
            this.USER_BANK = USER_BANK;
        }

        public String getUSER_BANK_ADDRESS() {
            return USER_BANK_ADDRESS;
        }

        public void setUSER_BANK_ADDRESS(String USER_BANK_ADDRESS) {
            this.USER_BANK_ADDRESS = USER_BANK_ADDRESS;
        }

        public String getUSER_BANK_CARDNUMBER() {
            return USER_BANK_CARDNUMBER;
        }

        public void setUSER_BANK_CARDNUMBER(String USER_BANK_CARDNUMBER) {
            this.USER_BANK_CARDNUMBER = USER_BANK_CARDNUMBER;
        }
    }
}
