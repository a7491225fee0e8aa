/*
 * Carries a counselor result as nested mutable holders. The top level keeps code and message
 * strings plus one DataEntity, which holds a list of CounselorListEntity rows and a single
 * IniPriceEntity. Every value below the top level is a String, including counts, rates and prices,
 * so any arithmetic or numeric comparison needs parsing first. No class validates or copies
 * anything: setters store, and getters return, the exact references passed in.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class TalkCounselorData {
    private String code;
    private String message;
    /**
     * Stays null until setData runs, so a caller reading getData().getCounselorList() must check
     * each level for null.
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
         * Stored and returned as the same List object with no copy. An empty list and a null list
         * are both possible, and callers must handle them differently.
         */
        private List<CounselorListEntity> counselorList;
        /**
         * Differs from the iniPrice string inside IniPriceEntity: this field holds the whole
         * entity, while that one holds a single String value.
         */
        private IniPriceEntity iniPrice;

        public List<CounselorListEntity> getCounselorList() {
            return counselorList;
        }
        public IniPriceEntity getIniPrice() {
            return iniPrice;
        }
        public void setCounselorList(List<CounselorListEntity> counselorList) {
            this.counselorList = counselorList;
        }
        public void setIniPrice(IniPriceEntity iniPrice) {
            this.iniPrice = iniPrice;
        }
        /**
         * Holds one row per counselor, with fifteen String fields and no logic. consultSize,
         * praiseRate, subscribeSize and userAge are text, so sorting them as strings puts "10"
         * before "9"; parse them before ordering.
         */
        public static class CounselorListEntity {
            private String city;
            private String consultSize;
            private String departmentName;
            private String famous;
            private String headPicUrl;
            private String introduction;
            /**
             * Kept as raw text; nothing here limits it to a fixed set of values, so compare it
             * with equals rather than ==.
             */
            private String onlineStatus;
            private String praiseRate;
            private String province;
            private String qualification;
            private String qualificationStr;
            private String subscribeSize;
            private String userAge;
            /**
             * Just a String; nothing here enforces that rows in counselorList have distinct
             * values.
             */
            private String userId;
            private String userRealName;
            /**
             * Each getter returns the stored String unchanged, or null for any field whose setter
             * was never called.
             */
            public String getCity() {
                return city;
            }

            public String getConsultSize() {
                return consultSize;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public String getFamous() {
                return famous;
            }

            public String getHeadPicUrl() {
                return headPicUrl;
            }

            public String getIntroduction() {
                return introduction;
            }


            public String getOnlineStatus() {
                return onlineStatus;
            }

            public String getPraiseRate() {
                return praiseRate;
            }

            public String getProvince() {
                return province;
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


            public void setCity(String city) {
                this.city = city;
            }

            public void setConsultSize(String consultSize) {
                this.consultSize = consultSize;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public void setFamous(String famous) {
                this.famous = famous;
            }

            public void setHeadPicUrl(String headPicUrl) {
                this.headPicUrl = headPicUrl;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setOnlineStatus(String onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setPraiseRate(String praiseRate) {
                this.praiseRate = praiseRate;
            }

            public void setProvince(String province) {
                this.province = province;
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

        }
        /**
         * Holds four String values (iniLength, iniPrice, seekMin, seekPrice) with no relation
         * enforced between them. Any price calculation must parse them first, and Integer.parseInt
         * would throw on a null or non-numeric value.
         */
        public static class IniPriceEntity {
            private String iniLength;
            private String iniPrice;
            private String seekMin;
            private String seekPrice;

            public String getIniLength() {
                return iniLength;
            }

            public String getIniPrice() {
                return iniPrice;
            }

            public String getSeekMin() {
                return seekMin;
            }

            public String getSeekPrice() {
                return seekPrice;
            }


            public void setIniLength(String iniLength) {
                this.iniLength = iniLength;
            }

            public void setIniPrice(String iniPrice) {
                this.iniPrice = iniPrice;
            }

            public void setSeekMin(String seekMin) {
                this.seekMin = seekMin;
            }

            public void setSeekPrice(String seekPrice) {
                this.seekPrice = seekPrice;
            }

        }

    }
}
