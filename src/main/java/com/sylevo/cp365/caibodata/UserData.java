/*
 * Holds a user result: top-level code and message strings plus one UserEntity with thirty-three
 * String fields. Only UserEntity implements Serializable, so the entity alone can be written with
 * Java serialization and the UserData wrapper cannot. Because every field is a String, ages,
 * sizes, fees and measurements reach callers as text and must be parsed before any arithmetic.
 * Nothing is validated: setters store, and getters return, values exactly as given.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

public class UserData {
    private String code;
    private String message;
    /**
     * Stays null until setUser runs. The entity is stored by reference, so later setter calls on
     * that object change what getUser returns.
     */
    private UserEntity user;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Serializable works here because every field is a String. Adding a non-transient field of a
     * type that is not Serializable would make writing the entity throw NotSerializableException.
     */
    public static class UserEntity implements Serializable{

    private String userId;
    private String userRealName;
    private String nickName;
    private String userMobile;
    private String userPwd;
    private String userName;
    /**
     * commentsSize, answerSize, praiseSize and attentionSize are counts held as text, so compareTo
     * would put "10" before "9"; parse them before ordering.
     */
    private String commentsSize;
    private String answerSize;
    private String userIdCardNo;
    private String userAge;
    private String userSex;
    private String userHeadPicUrl;
    /**
     * createDate and operateDate are plain text; no date format is parsed or checked here, so
     * ordering them needs a parse by the caller.
     */
    private String createDate;
    private String userPartId;
    /**
     * userType, userAccountStatus and userStatus hold text with no allowed set checked, so compare
     * them with equals rather than ==.
     */
    private String userType;
    private String userAccountStatus;
    private String operateDate;
    private String userStatus;
    /**
     * The four fee fields are text, so adding them as strings concatenates, for example "5" + "3"
     * gives "53"; parse them before summing.
     */
    private String ableUseFee;
    private String userNoChangeFee;
    private String userValidFee;
    private String freezeFee;
    /**
     * weight, waistline and height are also text, with no unit or range checked here.
     */
    private String weight;
    private String waistline;
    private String sid;
    private String height;
    private String recommendId;
    private String praiseSize;
    private String attentionSize;
    private String integralToMoney;
    /**
     * Nothing ties these three fields to integralToMoney or to each other; each setter changes
     * only its own field.
     */
    private String virtualIntegralStatus;
    private String virtualIntegral;
    private String virtualChangeIntegral;

    public String getIntegralToMoney() {
        return integralToMoney;
    }

    public void setIntegralToMoney(String integralToMoney) {
        this.integralToMoney = integralToMoney;
    }

    public String getVirtualIntegralStatus() {
        return virtualIntegralStatus;
    }

    public void setVirtualIntegralStatus(String virtualIntegralStatus) {
        this.virtualIntegralStatus = virtualIntegralStatus;
    }

    public String getVirtualIntegral() {
        return virtualIntegral;
    }

    public void setVirtualIntegral(String virtualIntegral) {
        this.virtualIntegral = virtualIntegral;
    }

    public String getVirtualChangeIntegral() {
        return virtualChangeIntegral;
    }

    public void setVirtualChangeIntegral(String virtualChangeIntegral) {
        this.virtualChangeIntegral = virtualChangeIntegral;
    }

    /**
     * Setters accept null and empty strings alike and store them unchanged, so getters can return
     * either.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setCommentsSize(String commentsSize) {
        this.commentsSize = commentsSize;
    }

    public void setAnswerSize(String answerSize) {
        this.answerSize = answerSize;
    }

    public void setUserIdCardNo(String userIdCardNo) {
        this.userIdCardNo = userIdCardNo;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setUserPartId(String userPartId) {
        this.userPartId = userPartId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserAccountStatus(String userAccountStatus) {
        this.userAccountStatus = userAccountStatus;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setAbleUseFee(String ableUseFee) {
        this.ableUseFee = ableUseFee;
    }

    public void setUserNoChangeFee(String userNoChangeFee) {
        this.userNoChangeFee = userNoChangeFee;
    }

    public void setUserValidFee(String userValidFee) {
        this.userValidFee = userValidFee;
    }

    public void setFreezeFee(String freezeFee) {
        this.freezeFee = freezeFee;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setWaistline(String waistline) {
        this.waistline = waistline;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public void setPraiseSize(String praiseSize) {
        this.praiseSize = praiseSize;
    }

    public void setAttentionSize(String attentionSize) {
        this.attentionSize = attentionSize;
    }

    /**
     * Each getter returns the stored text, or null for any field never set, because no field has
     * an initializer.
     */
    public String getUserId() {
        return userId;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getUserName() {
        return userName;
    }

    public String getCommentsSize() {
        return commentsSize;
    }

    public String getAnswerSize() {
        return answerSize;
    }

    public String getUserIdCardNo() {
        return userIdCardNo;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUserPartId() {
        return userPartId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserAccountStatus() {
        return userAccountStatus;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getAbleUseFee() {
        return ableUseFee;
    }

    public String getUserNoChangeFee() {
        return userNoChangeFee;
    }

    public String getUserValidFee() {
        return userValidFee;
    }

    public String getFreezeFee() {
        return freezeFee;
    }

    public String getWeight() {
        return weight;
    }

    public String getWaistline() {
        return waistline;
    }

    public String getSid() {
        return sid;
    }

    public String getHeight() {
        return height;
    }

    public String getRecommendId() {
        return recommendId;
    }

    public String getPraiseSize() {
        return praiseSize;
    }

    public String getAttentionSize() {
        return attentionSize;
    }
}
}
