/*
 * Holds a list of orders together with a code and message, where each DataEntity carries order
 * status, payment, service and participant values as strings. The list reference is stored as
 * given, so getData returns null until setData runs and may also be empty; code iterating it must
 * handle both cases. Three fields, callName, callUserId and callHeaderUrl, start as empty strings
 * while every other field starts null, so they read "" when no setter has filled them.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class PsyOrderListData {

    private String code;
    private String message;

    /**
     * setData keeps the caller's list itself, so later changes to that list show through getData.
     */
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One order row; every value, including counts, amounts and durations, is text and nothing in
     * the class parses or validates it.
     */
    public static class DataEntity {
        /**
         * A count kept as text: Integer.parseInt("3") gives 3, but null or an empty string throws,
         * so guard before converting.
         */
        private String callCount;
        private String counselorPfs;
        private String counselorUserId;
        private String createTime;
        private String orderId;
        private String orderStatus;
        /**
         * orderStatus and orderStatusDesc are set separately and neither is derived from the
         * other, so they can disagree if only one is updated.
         */
        private String orderStatusDesc;
        private String payStatus;
        /**
         * serviceAmount and serviceLength are strings; parse them before summing, since as text
         * "100" sorts before "20".
         */
        private String serviceAmount;
        private String serviceLength;
        private String serviceMode;
        /**
         * Accessor names match the field spelling exactly (getSeviceLabelCode,
         * getSeviceLabelName), so any name-based lookup has to use that same spelling.
         */
        private String seviceLabelCode;
        private String seviceLabelName;
        private String syDuration;
        private String userHeadPicUrl;
        private String userId;
        private String userRealName;
        private String validTime;


        /**
         * Initialized to "" rather than left null, so these getters return "" on a fresh object; a
         * setter can still store null, and after setCallName(null) getCallName() returns null.
         */
        private String callName = "";
        private String callUserId = "";
        private String callHeaderUrl = "";

        public String getCallHeaderUrl() {
            return callHeaderUrl;
        }

        public void setCallHeaderUrl(String callHeaderUrl) {
            this.callHeaderUrl = callHeaderUrl;
        }

        public String getCallUserId() {
            return callUserId;
        }

        public void setCallUserId(String callUserId) {
            this.callUserId = callUserId;
        }

        public String getCallName() {
            return callName;
        }

        public void setCallName(String callName) {
            this.callName = callName;
        }

        public String getValidTime() {
            return validTime;
        }

        public void setValidTime(String validTime) {
            this.validTime = validTime;
        }

        public String getCallCount() {
            return callCount;
        }

        public void setCallCount(String callCount) {
            this.callCount = callCount;
        }

        public String getCounselorPfs() {
            return counselorPfs;
        }

        public void setCounselorPfs(String counselorPfs) {
            this.counselorPfs = counselorPfs;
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

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getOrderStatusDesc() {
            return orderStatusDesc;
        }

        public void setOrderStatusDesc(String orderStatusDesc) {
            this.orderStatusDesc = orderStatusDesc;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getServiceAmount() {
            return serviceAmount;
        }

        public void setServiceAmount(String serviceAmount) {
            this.serviceAmount = serviceAmount;
        }

        public String getServiceLength() {
            return serviceLength;
        }

        public void setServiceLength(String serviceLength) {
            this.serviceLength = serviceLength;
        }

        public String getServiceMode() {
            return serviceMode;
        }

        public void setServiceMode(String serviceMode) {
            this.serviceMode = serviceMode;
        }

        public String getSeviceLabelCode() {
            return seviceLabelCode;
        }

        public void setSeviceLabelCode(String seviceLabelCode) {
            this.seviceLabelCode = seviceLabelCode;
        }

        public String getSeviceLabelName() {
            return seviceLabelName;
        }

        public void setSeviceLabelName(String seviceLabelName) {
            this.seviceLabelName = seviceLabelName;
        }

        public String getSyDuration() {
            return syDuration;
        }

        public void setSyDuration(String syDuration) {
            this.syDuration = syDuration;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public void setUserHeadPicUrl(String userHeadPicUrl) {
            this.userHeadPicUrl = userHeadPicUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }
    }
}
