/*
 * Holds a list of expert entries, each a flat set of String profile fields such as department,
 * hospital, title and user id, reached only through plain getters and setters. The outer object
 * extends BaseData and adds one list field. Nothing here validates, copies or orders the entries,
 * so callers get back the very list they stored, or null if none was set.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * 作用：我关注的专家
 */

public class MyDoctorListData extends BaseData {


    /**
     * The field is named List, the same as its type. Java keeps type names and variable names
     * apart, so List<ListEntity> still resolves to java.util.List in this class, while the bare
     * name List inside the accessors means this field.
     */
    private List<ListEntity> List;

    public List<ListEntity> getList() {
        return List;
    }

    public void setList(List<ListEntity> List) {
        this.List = List;
    }

    /**
     * One expert entry. Every field, including userAge and subscribeSize, is a String with no
     * default, so each getter returns null until the matching setter runs. Number-like values must
     * be parsed by the caller, and Integer.parseInt throws NumberFormatException on null or on
     * non-digit text.
     */
    public static class ListEntity {
        private String department;
        private String experienced;
        private String goodat;
        private String headpic;
        private String hospital;
        private String nativeplace;
        private String roleType;
        private String subscribeSize;
        private String title;
        private String userAge;
        private String userId;
        private String userRealName;
        private String userSex;

        public String getDepartment() {
            return department;
        }

        public String getExperienced() {
            return experienced;
        }

        public String getGoodat() {
            return goodat;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getHospital() {
            return hospital;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public String getTitle() {
            return title;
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

        public String getUserSex() {
            return userSex;
        }

        public void setDepartment(String department) {
            this.department = department;
        }

        public void setExperienced(String experienced) {
            this.experienced = experienced;
        }

        public void setGoodat(String goodat) {
            this.goodat = goodat;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public void setHospital(String hospital) {
            this.hospital = hospital;
        }

        public void setNativeplace(String nativeplace) {
            this.nativeplace = nativeplace;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public void setSubscribeSize(String subscribeSize) {
            this.subscribeSize = subscribeSize;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }
    }
}
