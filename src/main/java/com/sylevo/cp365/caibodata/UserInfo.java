/*
 * Holds one user's profile and account figures as a plain mutable record: each getter hands back
 * the field exactly as last set and each setter overwrites it with no check or conversion. Nothing
 * is computed from other fields, so values that look related, such as userAge and userBirthday,
 * stay consistent only if the caller sets both.
 */
package com.sylevo.cp365.caibodata;

/**
 * 个人信息
 */

public class UserInfo {
    /**
     * Dates are kept as raw strings, so ordering or comparing them needs parsing first; until a
     * setter runs, every String field is null.
     */
    private String    createDate;
    /**
     * The money and integral amounts below are double, so a value such as 0.1 is stored as the
     * nearest binary fraction and a sum of several amounts may differ slightly from its decimal
     * total; unset ones read as 0.0.
     */
    private double    freezeFee;
    /**
     * Height and weight are strings while waistline is an int, so only waistline can be used in
     * arithmetic without parsing, and an unset waistline reads as 0, which looks the same as a
     * real zero.
     */
    private String    height;
    private String    nickName;
    private String    operateDate;
    /**
     * An int, so an absent value reads as 0.
     */
    private int       recommendId;
    private String    sid;
    private String    userAccountStatus;
    /**
     * Age is a string independent of userBirthday; nothing here derives one from the other.
     */
    private String    userAge;
    private String    userBirthday;
    private String    userHeadPicUrl;
    private String    userId;
    private String    userIdCardNo;
    private String    userIdCardPic;
    private String    userMobile;
    private String    userName;
    private double    userNoChangeFee;
    /**
     * Held as given; no transformation happens in this class.
     */
    private String    userPwd;
    private String    userRealName;
    private String    userSex;
    /**
     * userStatus and userAccountStatus are separate strings and are not tied together in this
     * class.
     */
    private String    userStatus;
    private String    userType;
    private double    userValidFee;
    private double    virtualChangeIntegral;
    private double    virtualIntegral;
    /**
     * Unlike userStatus, userAccountStatus and userType, which are strings, this status is an int
     * that defaults to 0.
     */
    private int       virtualIntegralStatus;
    private int       waistline;
    private String    weight;

    public String getCreateDate() {
        return createDate;
    }

    public double getFreezeFee() {
        return freezeFee;
    }

    public String getHeight() {
        return height;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public int getRecommendId() {
        return recommendId;
    }

    public String getSid() {
        return sid;
    }

    public String getUserAccountStatus() {
        return userAccountStatus;
    }

    public String getUserAge() {
        return userAge;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIdCardNo() {
        return userIdCardNo;
    }

    public String getUserIdCardPic() {
        return userIdCardPic;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public double getUserNoChangeFee() {
        return userNoChangeFee;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserType() {
        return userType;
    }

    public double getUserValidFee() {
        return userValidFee;
    }

    public double getVirtualChangeIntegral() {
        return virtualChangeIntegral;
    }

    public double getVirtualIntegral() {
        return virtualIntegral;
    }

    public int getVirtualIntegralStatus() {
        return virtualIntegralStatus;
    }

    public int getWaistline() {
        return waistline;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * String setters accept null and store it, so code reading the value back must handle null.
     */
    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * No range check, so negative amounts are stored as given.
     */
    public void setFreezeFee(double freezeFee) {
        this.freezeFee = freezeFee;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserAccountStatus(String userAccountStatus) {
        this.userAccountStatus = userAccountStatus;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public void setUserHeadPicUrl(String userHeadPicUrl) {
        this.userHeadPicUrl = userHeadPicUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIdCardNo(String userIdCardNo) {
        this.userIdCardNo = userIdCardNo;
    }

    public void setUserIdCardPic(String userIdCardPic) {
        this.userIdCardPic = userIdCardPic;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNoChangeFee(double userNoChangeFee) {
        this.userNoChangeFee = userNoChangeFee;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public void setUserSex(String userSex) {
        this.userSex = userSex;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserValidFee(double userValidFee) {
        this.userValidFee = userValidFee;
    }

    public void setVirtualChangeIntegral(double virtualChangeIntegral) {
        this.virtualChangeIntegral = virtualChangeIntegral;
    }

    public void setVirtualIntegral(double virtualIntegral) {
        this.virtualIntegral = virtualIntegral;
    }

    public void setVirtualIntegralStatus(int virtualIntegralStatus) {
        this.virtualIntegralStatus = virtualIntegralStatus;
    }

    public void setWaistline(int waistline) {
        this.waistline = waistline;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
