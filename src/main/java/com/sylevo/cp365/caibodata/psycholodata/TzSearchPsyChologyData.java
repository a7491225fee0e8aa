/*
 * Holds a search response: a code, a message and one data object that carries a size and a list of
 * counselor results. Every level is a plain mutable holder whose getters return the stored value
 * and whose setters overwrite it unchecked. The response is read by walking getData, then
 * getRetList, then each entry's getters.
 */
package com.sylevo.cp365.caibodata.psycholodata;

import java.util.List;

public class TzSearchPsyChologyData {
    private String code;
    private String message;
    /**
     * A single object here, not a list, and null until setData runs, so getData().getRetList()
     * needs a null check at both steps.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * size is set independently of retList and is never recomputed from it, so the two can
         * disagree, for example size 20 alongside a retList of 10 entries; read retList.size() for
         * the count actually held.
         */
        private int size;
        private List<RetListBean> retList;

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public List<RetListBean> getRetList() {
            return retList;
        }

        public void setRetList(List<RetListBean> retList) {
            this.retList = retList;
        }

        public static class RetListBean {

            /**
             * Every field of an entry is a String, including age and the count fields, so numeric
             * sorting or thresholds need parsing first.
             */
            private String age;
            private String city;
            /**
             * As text, a consultSize of "9" compares greater than "10", because comparison goes
             * character by character and '9' exceeds '1'.
             */
            private String consultSize;
            private String counselorName;
            private String departmentName;
            private String headImg;
            private String praiseSize;
            /**
             * qualification and qualificationStr are set separately; nothing here derives one from
             * the other.
             */
            private String qualification;
            private String qualificationStr;
            private String subscribeSize;
            private String userId;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getConsultSize() {
                return consultSize;
            }

            public void setConsultSize(String consultSize) {
                this.consultSize = consultSize;
            }

            public String getCounselorName() {
                return counselorName;
            }

            public void setCounselorName(String counselorName) {
                this.counselorName = counselorName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getHeadImg() {
                return headImg;
            }

            public void setHeadImg(String headImg) {
                this.headImg = headImg;
            }

            public String getPraiseSize() {
                return praiseSize;
            }

            public void setPraiseSize(String praiseSize) {
                this.praiseSize = praiseSize;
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

            public String getSubscribeSize() {
                return subscribeSize;
            }

            public void setSubscribeSize(String subscribeSize) {
                this.subscribeSize = subscribeSize;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
