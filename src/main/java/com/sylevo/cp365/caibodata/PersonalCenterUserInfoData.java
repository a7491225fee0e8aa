/*
 * Holds the result of a personal-center user-info request as a mutable bean: a code and message
 * string plus two nested records, one for the account (UserEntity) and one for a profile detail
 * (UserInfoDetailEntity). Every field is a String, including amounts, counts, ages and dates, and
 * nothing is parsed, checked or defaulted, so each value stays null until its setter runs and
 * callers must convert text to numbers themselves. The outer object neither creates nor copies the
 * nested records; it only keeps whatever references the setters hand it. Both nested classes are
 * static, so either can be built without an outer instance.
 */
package com.sylevo.cp365.caibodata;

public class PersonalCenterUserInfoData {

    /**
     * Kept as raw text, as is code below; nothing in this class compares code against any expected
     * value, so any success check has to happen in the caller.
     */
    private String message;

    /**
     * Null until setUser runs, so a chained read such as getUser().getNickName() throws
     * NullPointerException on a freshly built object; check the record first.
     */
    private UserEntity user;
    private String code;

    /**
     * A separate record from user; nothing here links its userid to user's userId or checks that
     * both belong to the same account.
     */
    private UserInfoDetailEntity userInfoDetail;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself, so a change made through the returned record is seen by
     * every later getUser() call.
     */
    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Like getUser, hands back the live nested record rather than a copy; null when the detail was
     * never set.
     */
    public UserInfoDetailEntity getUserInfoDetail() {
        return userInfoDetail;
    }

    public void setUserInfoDetail(UserInfoDetailEntity userInfoDetail) {
        this.userInfoDetail = userInfoDetail;
    }

    /**
     * Account record holding identity, contact, balance, body-measurement and activity-counter
     * values, all as strings with no cross-field checks, so for example nothing ensures userAge
     * agrees with userBirthday.
     */
    public static class UserEntity {

        private String nickName;
        private String sid;
        private String userId;
        private String userMobile;
        private String userRealName;
        private String userStatus;
        private String userType;
        /**
         * createDate and operateDate are unparsed text in whatever format was supplied; string
         * order matches time order only for fixed-width, most-significant-first formats, so parse
         * before comparing or sorting.
         */
        private String createDate;
        private String operateDate;
        private String userPwd;
        /**
         * The fee fields are text, so arithmetic needs a conversion first: new BigDecimal("12.50")
         * yields 12.50, but an empty string throws NumberFormatException and null throws
         * NullPointerException, so check each value before parsing.
         */
        private String freezeFee;
        private String ableUseFee;
        private String userAccountStatus;
        private String userValidFee;
        private String userIdCardPic;
        private String userIdCardNo;
        /**
         * userAge, height, weight and waistline are strings; Integer.parseInt("70.5") throws
         * NumberFormatException while Double.parseDouble("70.5") gives 70.5, so pick the parser
         * that fits the data and guard against null.
         */
        private String userAge;
        private String userBirthday;
        private String userSex;
        private String height;
        private String weight;
        private String waistline;
        private String userHeadPicUrl;
        private String userName;
        private String userNoChangeFee;
        private String userPartId;
        /**
         * These amount fields are text like the fee fields above and need the same null and format
         * checks before any arithmetic.
         */
        private String doctorDoorEndPrice;
        private String doctorDoorEndAmount;
        private String shareAmount;
        private String integralToMoney;
        private String recommendId;
        /**
         * The counter fields are strings, so "10".compareTo("9") is negative and "10" sorts before
         * "9"; parse them to numbers before sorting, summing or comparing.
         */
        private String commentsSize;
        private String praiseSize;
        private String answerSize;
        private String attentionSize;
        /**
         * Three independent strings; setting one of the virtualIntegral fields never updates the
         * other two.
         */
        private String virtualIntegral;
        private String virtualChangeIntegral;
        private String virtualIntegralStatus;

        /**
         * Under JavaBeans naming each getX/setX pair below forms property x, so renaming an
         * accessor also renames the property that any name-based mapping sees.
         */
        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getUserPwd() {
            return userPwd;
        }

        public void setUserPwd(String userPwd) {
            this.userPwd = userPwd;
        }

        public String getFreezeFee() {
            return freezeFee;
        }

        public void setFreezeFee(String freezeFee) {
            this.freezeFee = freezeFee;
        }

        public String getAbleUseFee() {
            return ableUseFee;
        }

        public void setAbleUseFee(String ableUseFee) {
            this.ableUseFee = ableUseFee;
        }

        public String getUserAccountStatus() {
            return userAccountStatus;
        }

        public void setUserAccountStatus(String userAccountStatus) {
            this.userAccountStatus = userAccountStatus;
        }

        public String getUserValidFee() {
            return userValidFee;
        }

        public void setUserValidFee(String userValidFee) {
            this.userValidFee = userValidFee;
        }

        public String getUserIdCardPic() {
            return userIdCardPic;
        }

        public void setUserIdCardPic(String userIdCardPic) {
            this.userIdCardPic = userIdCardPic;
        }

        public String getUserIdCardNo() {
            return userIdCardNo;
        }

        public void setUserIdCardNo(String userIdCardNo) {
            this.userIdCardNo = userIdCardNo;
        }

        public String getUserAge() {
            return userAge;
        }

        public void setUserAge(String userAge) {
            this.userAge = userAge;
        }

        public String getUserBirthday() {
            return userBirthday;
        }

        public void setUserBirthday(String userBirthday) {
            this.userBirthday = userBirthday;
        }

        public String getUserSex() {
            return userSex;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getWaistline() {
            return waistline;
        }

        public void setWaistline(String waistline) {
            this.waistline = waistline;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public void setUserHeadPicUrl(String userHeadPicUrl) {
            this.userHeadPicUrl = userHeadPicUrl;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserNoChangeFee() {
            return userNoChangeFee;
        }

        public void setUserNoChangeFee(String userNoChangeFee) {
            this.userNoChangeFee = userNoChangeFee;
        }

        public String getUserPartId() {
            return userPartId;
        }

        public void setUserPartId(String userPartId) {
            this.userPartId = userPartId;
        }

        public String getDoctorDoorEndPrice() {
            return doctorDoorEndPrice;
        }

        public void setDoctorDoorEndPrice(String doctorDoorEndPrice) {
            this.doctorDoorEndPrice = doctorDoorEndPrice;
        }

        public String getDoctorDoorEndAmount() {
            return doctorDoorEndAmount;
        }

        public void setDoctorDoorEndAmount(String doctorDoorEndAmount) {
            this.doctorDoorEndAmount = doctorDoorEndAmount;
        }

        public String getShareAmount() {
            return shareAmount;
        }

        public void setShareAmount(String shareAmount) {
            this.shareAmount = shareAmount;
        }

        public String getIntegralToMoney() {
            return integralToMoney;
        }

        public void setIntegralToMoney(String integralToMoney) {
            this.integralToMoney = integralToMoney;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public String getCommentsSize() {
            return commentsSize;
        }

        public void setCommentsSize(String commentsSize) {
            this.commentsSize = commentsSize;
        }

        public String getPraiseSize() {
            return praiseSize;
        }

        public void setPraiseSize(String praiseSize) {
            this.praiseSize = praiseSize;
        }

        public String getAnswerSize() {
            return answerSize;
        }

        public void setAnswerSize(String answerSize) {
            this.answerSize = answerSize;
        }

        public String getAttentionSize() {
            return attentionSize;
        }

        public void setAttentionSize(String attentionSize) {
            this.attentionSize = attentionSize;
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

        public String getVirtualIntegralStatus() {
            return virtualIntegralStatus;
        }

        public void setVirtualIntegralStatus(String virtualIntegralStatus) {
            this.virtualIntegralStatus = virtualIntegralStatus;
        }
    }

    /**
     * Profile detail record with its own id, a userid link, location, consult prices, rating
     * counters and four certificate photo slots. It shares field names such as praiseSize,
     * commentsSize, attentionSize, createDate and operateDate with UserEntity, but these are
     * separate fields and nothing keeps the two copies equal.
     */
    public static class UserInfoDetailEntity {
        /**
         * id is this detail record's own key and is stored apart from userid; the class never
         * compares the two.
         */
        private String id;
        /**
         * Spelled userid, so its bean property is userid rather than the userId used in
         * UserEntity; name-based mapping must follow each class's own spelling.
         */
        private String userid;
        private String communicatestatus;
        private String introduction;
        private String vocationalQualification;
        /**
         * province, city and cityCode are independent strings; setting city does not update
         * cityCode, so a caller changing one must set the others to match.
         */
        private String province;
        private String city;
        private String skilledSymptom;
        private String praiseSize;
        private String commentsSize;
        private String subscribeSize;
        private String attentionSize;
        /**
         * Stored exactly as given; the class fixes no scale, so a fraction such as "0.95" and a
         * percent such as "95" would both be accepted unchanged.
         */
        private String praiseRate;
        /**
         * Both consult prices are text, and as strings "100" sorts before "20"; parse them before
         * comparing or showing a cheapest option.
         */
        private String videoConsultPrice;
        private String voiceConsultPrice;
        private String createDate;
        private String operateDate;
        /**
         * Four numbered fields rather than a list, so code that walks the photos must call each
         * getter in turn and skip null ones; supporting more slots means adding another field and
         * accessor pair.
         */
        private String certificatePhoto1;
        private String certificatePhoto2;
        private String certificatePhoto3;
        private String certificatePhoto4;
        private String cityCode;
        private String otherImg;
        /**
         * A count kept as text like the other counters; parse it before doing arithmetic with it.
         */
        private String consultSize;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getCommunicatestatus() {
            return communicatestatus;
        }

        public void setCommunicatestatus(String communicatestatus) {
            this.communicatestatus = communicatestatus;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getVocationalQualification() {
            return vocationalQualification;
        }

        public void setVocationalQualification(String vocationalQualification) {
            this.vocationalQualification = vocationalQualification;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public void setSkilledSymptom(String skilledSymptom) {
            this.skilledSymptom = skilledSymptom;
        }

        public String getPraiseSize() {
            return praiseSize;
        }

        public void setPraiseSize(String praiseSize) {
            this.praiseSize = praiseSize;
        }

        public String getCommentsSize() {
            return commentsSize;
        }

        public void setCommentsSize(String commentsSize) {
            this.commentsSize = commentsSize;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public void setSubscribeSize(String subscribeSize) {
            this.subscribeSize = subscribeSize;
        }

        public String getAttentionSize() {
            return attentionSize;
        }

        public void setAttentionSize(String attentionSize) {
            this.attentionSize = attentionSize;
        }

        public String getPraiseRate() {
            return praiseRate;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public String getVideoConsultPrice() {
            return videoConsultPrice;
        }

        public void setVideoConsultPrice(String videoConsultPrice) {
            this.videoConsultPrice = videoConsultPrice;
        }

        public String getVoiceConsultPrice() {
            return voiceConsultPrice;
        }

        public void setVoiceConsultPrice(String voiceConsultPrice) {
            this.voiceConsultPrice = voiceConsultPrice;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getCertificatePhoto1() {
            return certificatePhoto1;
        }

        public void setCertificatePhoto1(String certificatePhoto1) {
            this.certificatePhoto1 = certificatePhoto1;
        }

        public String getCertificatePhoto2() {
            return certificatePhoto2;
        }

        public void setCertificatePhoto2(String certificatePhoto2) {
            this.certificatePhoto2 = certificatePhoto2;
        }

        public String getCertificatePhoto3() {
            return certificatePhoto3;
        }

        public void setCertificatePhoto3(String certificatePhoto3) {
            this.certificatePhoto3 = certificatePhoto3;
        }

        public String getCertificatePhoto4() {
            return certificatePhoto4;
        }

        public void setCertificatePhoto4(String certificatePhoto4) {
            this.certificatePhoto4 = certificatePhoto4;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getOtherImg() {
            return otherImg;
        }

        public void setOtherImg(String otherImg) {
            this.otherImg = otherImg;
        }

        public String getConsultSize() {
            return consultSize;
        }

        public void setConsultSize(String consultSize) {
            this.consultSize = consultSize;
        }
    }
}
