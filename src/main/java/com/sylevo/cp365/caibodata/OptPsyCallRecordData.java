/*
 * Holds a response made of a String code, a message and one nested DataBean that carries a flag, a
 * record id and a long duration. Unlike the list types, it does not extend BaseData and declares
 * code and message itself.
 */
package com.sylevo.cp365.caibodata;

public class OptPsyCallRecordData {

    private String code;

    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unset primitives start at false and 0, so a missing duration reads as 0 and the flag as
     * false, while recordId stays null.
     */
    public static class DataBean {
        private boolean flag;
        private String recordId;
        private long syDuration;

        public String getRecordId() {
            return recordId;
        }

        public long getSyDuration() {
            return syDuration;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setSyDuration(long syDuration) {
            this.syDuration = syDuration;
        }
    }
}
