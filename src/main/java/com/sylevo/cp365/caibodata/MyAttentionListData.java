/*
 * Models a list response for Gson: an outer object with code and message wraps a DataEntity
 * holding a size string and a list of ResultListEntity records. Each record carries one person's
 * profile fields, such as city, picture URL, rates and counts. All of these are kept as Strings,
 * so callers parse any number themselves.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MyAttentionListData {

    private String code;
    private String message;

    /**
     * Stays null when the JSON has no "data" key, so callers check it before reading size or
     * resultList.
     */
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Kept as text from the server. Nothing here ties it to resultList's length, so callers
         * count the list itself if they need that.
         */
        private String size;

        private List<ResultListEntity> resultList;

        public void setSize(String size) {
            this.size = size;
        }

        public void setResultList(List<ResultListEntity> resultList) {
            this.resultList = resultList;
        }

        public String getSize() {
            return size;
        }

        /**
         * Returns the list itself, or null when the key is missing, so changes to it show up in
         * this object.
         */
        public List<ResultListEntity> getResultList() {
            return resultList;
        }

        /**
         * Gson fills each record by matching its field names to the JSON keys. Any missing key
         * leaves that field null.
         */
        public static class ResultListEntity {
            private String city;
            private String consultSize;
            private String headPicUrl;
            private String introduction;
            /**
             * The rate stays as the server's text. Gson's String adapter also accepts a bare JSON
             * number here and stores its digits.
             */
            private String praiseRate;
            private String qualification;
            /**
             * Kept apart from qualification. No code here derives one from the other.
             */
            private String qualificationStr;
            private String subscribeSize;
            private String userAge;
            private String userId;
            private String userRealName;

            public void setCity(String city) {
                this.city = city;
            }

            public void setConsultSize(String consultSize) {
                this.consultSize = consultSize;
            }

            public void setHeadPicUrl(String headPicUrl) {
                this.headPicUrl = headPicUrl;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setPraiseRate(String praiseRate) {
                this.praiseRate = praiseRate;
            }

            public void setQualification(String qualification) {
                this.qualification = qualification;
            }

            public void setQualificationStr(String qualificationStr) {
                this.qualificationStr = qualificationStr;
            }

            public void setSubscribeSize(String subscribeSize) {
                this.subscribeSize = subscribeSize;
            }

            public void setUserAge(String userAge) {
                this.userAge = userAge;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setUserRealName(String userRealName) {
                this.userRealName = userRealName;
            }

            public String getCity() {
                return city;
            }

            public String getConsultSize() {
                return consultSize;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getPraiseRate() {
                return praiseRate;
            }

            public String getQualification() {
                return qualification;
            }

            public String getQualificationStr() {
                return qualificationStr;
            }

            public String getSubscribeSize() {
                return subscribeSize;
            }

            public String getUserAge() {
                return userAge;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserRealName() {
                return userRealName;
            }
        }
    }
}
