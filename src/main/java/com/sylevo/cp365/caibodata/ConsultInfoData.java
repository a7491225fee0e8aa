/*
 * Wraps a getConsultInfo reply: BaseData supplies code and message, and data holds a single
 * DataBean describing one counselor. Every profile value is kept as a String, including counts,
 * rates and prices, so a screen reading it formats or parses it itself. Nothing here checks or
 * converts the values.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of getConsultInfo: one counselor's profile as the viewer sees it.
 */
public class ConsultInfoData extends BaseData {
    /**
     * Null until it is set, and nothing here ties it to code. Read it only after checking code
     * against "0000", and still guard for null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * focusStatus "0" = the viewer does not follow this counselor; prices are text such as "30.0".
     */
    public static class DataBean {
        private String counselorId;
        private String userRealName;
        /**
         * Only "0" is named here, as not followed, and no other value is defined. Compare with
         * "0".equals(...) so that a null status does not throw.
         */
        private String focusStatus;
        private String headPicUrl;
        /**
         * These two fields are set separately, and nothing here keeps them consistent with each
         * other.
         */
        private String qualification;
        private String qualificationStr;
        private String departmentName;
        /**
         * Text like the other counts. Integer.parseInt throws NumberFormatException on null, "" or
         * non-digit text, so parse it defensively.
         */
        private String subscribeSize;
        private String praiseRate;
        /**
         * A price such as "30.0" parses with Double.parseDouble to 30.0, but Integer.parseInt
         * would throw on the decimal point. Use a decimal parse for both prices.
         */
        private String voiceConsultPrice;
        private String videoConsultPrice;
        private String introduction;

        public String getCounselorId() {
            return counselorId;
        }

        public void setCounselorId(String counselorId) {
            this.counselorId = counselorId;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public String getFocusStatus() {
            return focusStatus;
        }

        public void setFocusStatus(String focusStatus) {
            this.focusStatus = focusStatus;
        }

        public String getHeadPicUrl() {
            return headPicUrl;
        }

        public void setHeadPicUrl(String headPicUrl) {
            this.headPicUrl = headPicUrl;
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

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public void setSubscribeSize(String subscribeSize) {
            this.subscribeSize = subscribeSize;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public String getVoiceConsultPrice() {
            return voiceConsultPrice;
        }

        public void setVoiceConsultPrice(String voiceConsultPrice) {
            this.voiceConsultPrice = voiceConsultPrice;
        }

        public String getVideoConsultPrice() {
            return videoConsultPrice;
        }

        public void setVideoConsultPrice(String videoConsultPrice) {
            this.videoConsultPrice = videoConsultPrice;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }
}
