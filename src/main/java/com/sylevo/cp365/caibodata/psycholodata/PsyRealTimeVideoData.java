/*
 * Holds a response of a code, a message and a list of counselor video entries. The outer class and
 * the static nested DataBean are both plain mutable holders whose getters return the stored value
 * and whose setters overwrite it unchecked. data is stored by reference and is null until setData
 * runs, so callers iterating it must check for null or empty.
 */
package com.sylevo.cp365.caibodata.psycholodata;

import java.util.List;

public class PsyRealTimeVideoData {
    private String code;
    private String message;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries exist without an outer instance; unset int fields read as 0 and unset
     * strings as null.
     */
    public static class DataBean {

        private String counselorName;
        private String counselorUserId;
        private String createTime;
        /**
         * headPicUrlB and headPicUrlS are two separate image fields, each set on its own; neither
         * falls back to the other.
         */
        private String headPicUrlB;
        private String headPicUrlS;
        private String modifyTime;
        /**
         * prtvId is an int, so an absent id reads as 0.
         */
        private int prtvId;
        /**
         * qualification and qualificationStr are independent strings; no conversion between them
         * happens here.
         */
        private String qualification;
        private String qualificationStr;
        private int status;
        /**
         * Duration and price are strings, so adding or comparing them needs parsing first; for
         * example "9" sorts after "10" as text though it is smaller as a number.
         */
        private String videoConsultDur;
        private String videoConsultPrice;
        /**
         * weight and status are ints with no range check; a missing value looks the same as 0.
         */
        private int weight;

        public String getCounselorName() {
            return counselorName;
        }

        public void setCounselorName(String counselorName) {
            this.counselorName = counselorName;
        }

        public String getCounselorUserId() {
            return counselorUserId;
        }

        public void setCounselorUserId(String counselorUserId) {
            this.counselorUserId = counselorUserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHeadPicUrlB() {
            return headPicUrlB;
        }

        public void setHeadPicUrlB(String headPicUrlB) {
            this.headPicUrlB = headPicUrlB;
        }

        public String getHeadPicUrlS() {
            return headPicUrlS;
        }

        public void setHeadPicUrlS(String headPicUrlS) {
            this.headPicUrlS = headPicUrlS;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getPrtvId() {
            return prtvId;
        }

        public void setPrtvId(int prtvId) {
            this.prtvId = prtvId;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getQualificationStr() {
            return qualificationStr;
        }

        public void setQualificationStr(String qualificationStr) {
            this.qualificationStr = qualificationStr;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getVideoConsultDur() {
            return videoConsultDur;
        }

        public void setVideoConsultDur(String videoConsultDur) {
            this.videoConsultDur = videoConsultDur;
        }

        public String getVideoConsultPrice() {
            return videoConsultPrice;
        }

        public void setVideoConsultPrice(String videoConsultPrice) {
            this.videoConsultPrice = videoConsultPrice;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }
}
