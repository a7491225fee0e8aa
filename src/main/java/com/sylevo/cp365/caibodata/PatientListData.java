/*
 * Holds a list of patient records under one data field, on top of whatever BaseData adds. Each
 * record keeps its values in upper-case fields, and the getter and setter names repeat those
 * names, for example getREAL_NAME.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * 作用：就诊人列表数据结构
 */

public class PatientListData extends BaseData {


    /**
     * Returned and stored by reference with no copy, and null until setData is called.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * The int fields AGE, ID, SEX and USER_ID read 0 when never set, so a real 0 cannot be
         * told apart from a missing value. The String fields read null when never set.
         */
        private int AGE;
        private String ARCHIVES_NUMBER;
        private String CREATE_TIME;
        /**
         * ID and USER_ID are separate ints, and nothing here relates one to the other.
         */
        private int ID;
        private String IDCARD_NO;
        private String REAL_NAME;
        private String RELATIONSHIP;
        private int SEX;
        private int USER_ID;

        public int getAGE() {
            return AGE;
        }

        public String getARCHIVES_NUMBER() {
            return ARCHIVES_NUMBER;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public int getID() {
            return ID;
        }

        public String getIDCARD_NO() {
            return IDCARD_NO;
        }

        public String getREAL_NAME() {
            return REAL_NAME;
        }

        public String getRELATIONSHIP() {
            return RELATIONSHIP;
        }

        public int getSEX() {
            return SEX;
        }

        public int getUSER_ID() {
            return USER_ID;
        }

        public void setAGE(int AGE) {
            this.AGE = AGE;
        }

        public void setARCHIVES_NUMBER(String ARCHIVES_NUMBER) {
            this.ARCHIVES_NUMBER = ARCHIVES_NUMBER;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public void setIDCARD_NO(String IDCARD_NO) {
            this.IDCARD_NO = IDCARD_NO;
        }

        public void setREAL_NAME(String REAL_NAME) {
            this.REAL_NAME = REAL_NAME;
        }

        public void setRELATIONSHIP(String RELATIONSHIP) {
            this.RELATIONSHIP = RELATIONSHIP;
        }

        public void setSEX(int SEX) {
            this.SEX = SEX;
        }

        public void setUSER_ID(int USER_ID) {
            this.USER_ID = USER_ID;
        }
    }
}
