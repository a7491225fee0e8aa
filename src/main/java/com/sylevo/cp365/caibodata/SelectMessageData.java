/*
 * Wraps getMessageDetail: data holds one DataEntity with the message title, content, creation date
 * text and picture address. The getters and setters keep the upper-case field names.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of getMessageDetail: one system message, with the upper-case keys of MessageData.
 */
public class SelectMessageData extends BaseData {
    /**
     * Null until it is set, so check it before reading any field.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {
        private String TITLE;
        private String CONTENT;
        /**
         * The date is already text, and nothing here parses it.
         */
        private String CREATE_DATE_STR;
        private String SYSTEM_PIC_URL;

        public String getTITLE() {
            return TITLE;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public String getCREATE_DATE_STR() {
            return CREATE_DATE_STR;
        }

        public void setCREATE_DATE_STR(String CREATE_DATE_STR) {
            this.CREATE_DATE_STR = CREATE_DATE_STR;
        }

        public String getSYSTEM_PIC_URL() {
            return SYSTEM_PIC_URL;
        }

        public void setSYSTEM_PIC_URL(String SYSTEM_PIC_URL) {
            this.SYSTEM_PIC_URL = SYSTEM_PIC_URL;
        }
    }
}
