/*
 * Holds a list of receiver address records together with a code and message. Each DataEntity
 * implements Serializable, so a single address can be written through Java serialization on its
 * own, while the outer class does not implement it. All address values, coordinates and flags are
 * strings, with uppercase field names that match their getX/setX accessors.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

public class RecieverAddressData {

    private String code;
    private String message;

    /**
     * setData keeps the passed list itself; getData returns null until it is set, and the list may
     * be empty.
     */
    private List<DataEntity> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * With no serialVersionUID declared, the JVM computes one from the class shape, so adding,
     * removing or retyping a field makes addresses serialized earlier fail to deserialize with
     * InvalidClassException. Every field is a String, which is itself Serializable.
     */
    public static class DataEntity implements Serializable {
        private String CITY;
        private String CITYCODE;
        private String CREATE_TIME;
        private String DETAIL_ADDRESS;
        private String DISTRICT;
        private String ID;
        /**
         * ISDEFAULT and STATUS are plain strings with no set of allowed values defined here;
         * compare them with equals, because == tests identity and not content.
         */
        private String ISDEFAULT;
        /**
         * Coordinates are text: Double.parseDouble("39.9") gives 39.9, while null throws
         * NullPointerException and "" throws NumberFormatException, so check both before using
         * them as numbers.
         */
        private String LATITUDE;
        private String LONGITUDE;
        private String MOBILE;
        private String MODIFY_TIME;
        private String PROVINCE;
        private String STATUS;
        private String USER_ID;
        private String USER_REAL_NAME;

        public void setCITY(String CITY) {
            this.CITY = CITY;
        }

        public void setCITYCODE(String CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public void setCREATE_TIME(String CREATE_TIME) {
            this.CREATE_TIME = CREATE_TIME;
        }

        public void setDETAIL_ADDRESS(String DETAIL_ADDRESS) {
            this.DETAIL_ADDRESS = DETAIL_ADDRESS;
        }

        public void setDISTRICT(String DISTRICT) {
            this.DISTRICT = DISTRICT;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setISDEFAULT(String ISDEFAULT) {
            this.ISDEFAULT = ISDEFAULT;
        }

        public void setLATITUDE(String LATITUDE) {
            this.LATITUDE = LATITUDE;
        }

        public void setLONGITUDE(String LONGITUDE) {
            this.LONGITUDE = LONGITUDE;
        }

        public void setMOBILE(String MOBILE) {
            this.MOBILE = MOBILE;
        }

        public void setMODIFY_TIME(String MODIFY_TIME) {
            this.MODIFY_TIME = MODIFY_TIME;
        }

        public void setPROVINCE(String PROVINCE) {
            this.PROVINCE = PROVINCE;
        }

        public void setSTATUS(String STATUS) {
            this.STATUS = STATUS;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setUSER_REAL_NAME(String USER_REAL_NAME) {
            this.USER_REAL_NAME = USER_REAL_NAME;
        }

        public String getCITY() {
            return CITY;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public String getCREATE_TIME() {
            return CREATE_TIME;
        }

        public String getDETAIL_ADDRESS() {
            return DETAIL_ADDRESS;
        }

        public String getDISTRICT() {
            return DISTRICT;
        }

        public String getID() {
            return ID;
        }

        public String getISDEFAULT() {
            return ISDEFAULT;
        }

        public String getLATITUDE() {
            return LATITUDE;
        }

        public String getLONGITUDE() {
            return LONGITUDE;
        }

        public String getMOBILE() {
            return MOBILE;
        }

        public String getMODIFY_TIME() {
            return MODIFY_TIME;
        }

        public String getPROVINCE() {
            return PROVINCE;
        }

        public String getSTATUS() {
            return STATUS;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getUSER_REAL_NAME() {
            return USER_REAL_NAME;
        }
    }
}
