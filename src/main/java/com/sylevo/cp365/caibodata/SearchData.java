/*
 * Holds search results made of a code, a message, an int size and a list of RetListEntity records.
 * size is set separately from retList and no code ties the two together, so getSize() can differ
 * from getRetList().size(), and either can be set while the other is still unset. Unlike the other
 * records here, several result fields are primitives, which read 0 or 0.0 when never set, so a
 * missing value cannot be told apart from a real zero.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class SearchData {

    private String code;
    private String message;
    /**
     * Defaults to 0; nothing recomputes it when retList changes.
     */
    private int size;

    private List<RetListEntity> retList;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRetList(List<RetListEntity> retList) {
        this.retList = retList;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getSize() {
        return size;
    }

    public List<RetListEntity> getRetList() {
        return retList;
    }

    /**
     * A non-static inner class, so every instance needs an enclosing SearchData: outside this
     * class it is created as searchData.new RetListEntity(), and its constructor takes that outer
     * instance as a hidden first parameter, which reflective creation must supply.
     */
    public class RetListEntity {
        /**
         * prizeSize is an int while answerSize and subscribeSize are strings, so prizeSize can be
         * summed directly but the other two must be parsed first.
         */
        private int prizeSize;
        /**
         * An int with no allowed values defined here; an unset value reads 0.
         */
        private int sex;
        private String experience;
        /**
         * A double, so decimal amounts may not be exact: 0.1 + 0.2 gives 0.30000000000000004; use
         * BigDecimal.valueOf(price) when exact cents matter.
         */
        private double price;
        private String department;
        private String nurserName;
        private int age;
        private String answerSize;
        private String nativeplace;
        private String roleId;
        private String userhead_img;
        private String professionName;
        private String hospital;
        /**
         * An int, so an unset distance reads 0 and looks the same as a real zero; no unit is
         * defined in this class.
         */
        private int distance;
        private String professionId;
        private String skilledSymptom;
        private String subscribeSize;
        /**
         * Stored as an int, while the other classes here keep user ids as strings, so matching
         * needs String.valueOf(userId) or a parse of the other side; an id above 2147483647 does
         * not fit in an int.
         */
        private int userId;

        public void setPrizeSize(int prizeSize) {
            this.prizeSize = prizeSize;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setNurserName(String nurserName) {
            this.nurserName = nurserName;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAnswerSize(String answerSize) {
            this.answerSize = answerSize;
        }

        public void setNativeplace(String nativeplace) {
            this.nativeplace = nativeplace;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setUserhead_img(String userhead_img) {
            this.userhead_img = userhead_img;
        }

        public void setProfessionName(String professionName) {
            this.professionName = professionName;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setProfessionId(String professionId) {
            this.professionId = professionId;
        }

        public void setSkilledSymptom(String skilledSymptom) {
            this.skilledSymptom = skilledSymptom;
        }

        public void setSubscribeSize(String subscribeSize) {
            this.subscribeSize = subscribeSize;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getPrizeSize() {
            return prizeSize;
        }

        public int getSex() {
            return sex;
        }

        public String getExperience() {
            return experience;
        }

        public double getPrice() {
            return price;
        }

        public String getDepartment() {
            return department;
        }

        public String getNurserName() {
            return nurserName;
        }

        public int getAge() {
            return age;
        }

        public String getAnswerSize() {
            return answerSize;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getUserhead_img() {
            return userhead_img;
        }

        public String getProfessionName() {
            return professionName;
        }

        public String getHospital() {
            return hospital;
        }

        public int getDistance() {
            return distance;
        }

        public String getProfessionId() {
            return professionId;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public int getUserId() {
            return userId;
        }
    }
}
