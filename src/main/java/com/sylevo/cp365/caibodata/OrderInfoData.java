/*
 * Carries every parameter of one order as String fields: the two parties, the service codes, time,
 * place, picture and voice slots, and the fields marked 公卫专用. Each field starts as "" or as a
 * fixed code, so a newly constructed object returns non-null values from every getter until a
 * setter stores null. Setters store whatever they receive, with no checks on format or on which
 * order type a field belongs to. Implementing Serializable lets a whole instance go through Java
 * serialization, which works because every field is a String.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;

/**
 * 作用：订单的所有参数
 */

public class OrderInfoData implements Serializable {


    /**
     * Empty-string defaults, rather than null, let a caller test isEmpty() or append a value
     * without a null check, as long as no setter has stored null.
     */
    private String userId = "";//用户主键
    private String userName = "";//姓名
    /**
     * Left at "" when no counterpart is set, so the getter returns "" rather than null in that
     * case.
     */
    private String targetUserId = "";//对方主键，公益单时是空值
    private String roleType = "";//主动方或被动方的角色：1医院，2经纪人，3-医生,4-护士，5-患者，6-非医疗人员，OT-other(角色有那么多，没有具体写明)
    private String service = "";//服务编码
    private String subService = "";//子服务编码
    /**
     * Starts at "1", the first order type listed here. Any other type needs setOrderType, or the
     * object still reports type 1.
     */
    private String orderType = "1";//订单类型：1-跑腿陪护订单，2-陪同就医订单3-VIP专家服务4-手术订单，9-公益之声订单
    /**
     * Kept as text. Converting it with Double.parseDouble or new BigDecimal throws
     * NumberFormatException on the "" default, so an unset price must be checked first.
     */
    private String price = "";//价格,公益单是传0，可以不传该参数
    private String description = "";//描述
    private String serviceTimeStart = "";//服务时间
    private String serviceTimeEnd = "";//服务结束时间
    /**
     * Coordinates are Strings like the rest, so no range check happens here; a longitude of "200"
     * is stored and returned unchanged.
     */
    private String longitude = "";//经度
    private String latitude = "";//纬度
    private String address = "";//地址
    /**
     * A new object starts unpaid and unchecked, since payStatus and checkStatus both start at "0".
     */
    private String payStatus = "0";//支付状态：0-待支付。1-已支付
    private String checkStatus = "0";//核查状态：0-待核查。1-已核查，2-核查不匹配
    private String patientArchivesId = "";//就诊人Id,就诊人单时，需要传就诊人档案id
    private String cityCode = "";//市code
    private String city = "";//市名称
    private String targetCityCode = "";//对方市code，就诊人单传0
    private String professionCode = "";//医院所属类别：1-医院，2-门诊，3-疾控预防中心
    /**
     * Four fixed picture slots and, below, four voice slots. Nothing ties them together, so
     * filling picture3 while picture1 and picture2 are still "" is accepted.
     */
    private String picture1 = "";//图片1
    private String picture2 = "";//图片2
    private String picture3 = "";//图片3
    private String picture4 = "";//图片4
    private String voice1 = "";//音频1
    private String voice2 = "";//音频2
    private String voice3 = "";//音频3
    private String voice4 = "";//音频4
    /**
     * Holds a code string from the list beside it rather than a number of years. Its default "" is
     * none of the listed codes.
     */
    private String times = "";//历时：0 -半年內，1 - 1年，2 - 2年，3 - 3年，4 - 4年，5 - 5年及以上
    private String depart1 = "";//科室名称：诊室
    private String depart2 = "";//科室名称:科室
    /**
     * needTools and hasExperience default to "0", while isHasTool and isHasMedicina default to "".
     * An unset tool flag therefore reads differently depending on which of the two fields is
     * checked.
     */
    private String needTools = "0";//需要器械：0-不需要，1-需要
    private String hasExperience = "0";//公卫专用：0-有孕产经历，1-无孕产经历
    private String hospitalId = "";//医院Id：公卫专用
    private String doctorName = "";// 检查者姓名：公卫专用
    private String doctorId = "";//检查者身份证号：公卫专用
    private String registrationMobile = "";//报名者手机号：公卫专用
    private String registrationIdCard = "";//报名者身份证号：公卫专用
    private String isHasTool = "";// 是否携带器械：0-携带 1-不携带：公卫专用
    private String isHasMedicina = "";//是否携带药品：0-携带 1-不携带：公卫专用
    private String registrationName = "";//报名者姓名：公卫专用

    /**
     * Getters and setters appear in alphabetical order of field name, not in declaration order.
     * Each getter returns its field directly.
     */
    public String getAddress() {
        return address;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDepart1() {
        return depart1;
    }

    public String getDepart2() {
        return depart2;
    }

    public String getDescription() {
        return description;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getHasExperience() {
        return hasExperience;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getIsHasMedicina() {
        return isHasMedicina;
    }

    public String getIsHasTool() {
        return isHasTool;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNeedTools() {
        return needTools;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPatientArchivesId() {
        return patientArchivesId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPicture1() {
        return picture1;
    }

    public String getPicture2() {
        return picture2;
    }

    public String getPicture3() {
        return picture3;
    }

    public String getPicture4() {
        return picture4;
    }

    public String getPrice() {
        return price;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public String getRegistrationIdCard() {
        return registrationIdCard;
    }

    public String getRegistrationMobile() {
        return registrationMobile;
    }

    public String getRegistrationName() {
        return registrationName;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getService() {
        return service;
    }

    public String getServiceTimeEnd() {
        return serviceTimeEnd;
    }

    public String getServiceTimeStart() {
        return serviceTimeStart;
    }

    public String getSubService() {
        return subService;
    }

    public String getTargetCityCode() {
        return targetCityCode;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getTimes() {
        return times;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVoice1() {
        return voice1;
    }

    public String getVoice2() {
        return voice2;
    }

    public String getVoice3() {
        return voice3;
    }

    public String getVoice4() {
        return voice4;
    }

    /**
     * Each setter assigns its argument as given. Passing null replaces the "" default, after which
     * the matching getter returns null.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setDepart1(String depart1) {
        this.depart1 = depart1;
    }

    public void setDepart2(String depart2) {
        this.depart2 = depart2;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setHasExperience(String hasExperience) {
        this.hasExperience = hasExperience;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setIsHasMedicina(String isHasMedicina) {
        this.isHasMedicina = isHasMedicina;
    }

    public void setIsHasTool(String isHasTool) {
        this.isHasTool = isHasTool;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNeedTools(String needTools) {
        this.needTools = needTools;
    }

    /**
     * There is no check that the value is one of the listed order types; "7" is stored as readily
     * as "1".
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPatientArchivesId(String patientArchivesId) {
        this.patientArchivesId = patientArchivesId;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public void setPicture2(String picture2) {
        this.picture2 = picture2;
    }

    public void setPicture3(String picture3) {
        this.picture3 = picture3;
    }

    public void setPicture4(String picture4) {
        this.picture4 = picture4;
    }

    /**
     * No parsing or rounding happens here, so "12.5" and "12.50" are kept as different strings.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public void setRegistrationIdCard(String registrationIdCard) {
        this.registrationIdCard = registrationIdCard;
    }

    public void setRegistrationMobile(String registrationMobile) {
        this.registrationMobile = registrationMobile;
    }

    public void setRegistrationName(String registrationName) {
        this.registrationName = registrationName;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setServiceTimeEnd(String serviceTimeEnd) {
        this.serviceTimeEnd = serviceTimeEnd;
    }

    public void setServiceTimeStart(String serviceTimeStart) {
        this.serviceTimeStart = serviceTimeStart;
    }

    public void setSubService(String subService) {
        this.subService = subService;
    }

    public void setTargetCityCode(String targetCityCode) {
        this.targetCityCode = targetCityCode;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVoice1(String voice1) {
        this.voice1 = voice1;
    }

    public void setVoice2(String voice2) {
        this.voice2 = voice2;
    }

    public void setVoice3(String voice3) {
        this.voice3 = voice3;
    }

    /**
     * This is the last of the slot setters; like the others, it neither trims nor validates the
     * value.
     */
    public void setVoice4(String voice4) {
        this.voice4 = voice4;
    }
}
