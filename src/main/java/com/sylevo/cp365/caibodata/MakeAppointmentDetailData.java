/*
 * Models one appointment order's detail as Gson reads it: an outer object with code and message
 * wraps a DataEntity holding user, patient, server-user, pricing, voucher, attachment and
 * consignee fields. DataEntity in turn holds an optional DefaultVoucher and a list of
 * AddedDataEntity items. Nearly every value is kept as a String, so callers parse numbers, dates
 * and flags themselves. Of all the accessors, only getPrice changes what it returns; the rest
 * store or return their field unchanged.
 */
package com.sylevo.cp365.caibodata;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested DataEntity implements Serializable, not this outer object, so the order detail
 * can be written out on its own without the code and message.
 */
public class MakeAppointmentDetailData {

	/**
	 * Kept as text, so callers compare it as a String rather than as a number.
	 */
	private String code;
	/**
	 * Stays null when the JSON has no "data" key or gives it as null, so callers check it before
	 * reading any order field.
	 */
	private DataEntity data;
	private String message;

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Returns the held DataEntity itself, so changes made through it show up in this object.
	 */
	public DataEntity getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public static class DataEntity implements Serializable {
		/**
		 * Gson's String adapter also takes JSON numbers and booleans and stores their text, so
		 * ages, prices and flags arrive here even when the server sends them unquoted.
		 */
		private String userName;
		private String userId;
		private String userSex;
		private String userAge;
		private String mobile;
		private String address;
		private String desc;
		/**
		 * Written by both setServiceCode and setServideCode, so whichever runs last decides the
		 * value.
		 */
		private String serviceCode;
		private String service;
		private String subService;
		private String subServiceCode;

		/**
		 * These status and type values are opaque Strings. This class assigns them no meaning and
		 * does no checks on them.
		 */
		private String orderType;
		private String insuranceStatus;
		private String patientName;
		private String patientAge;
		private String patientSex;
		private String roleType;
		private String times;
		/**
		 * Holds the raw server value. getPrice adds the unit only when the value is read, so this
		 * field never gains a suffix.
		 */
		private String price;
		/**
		 * Its accessors are named getaPrice and setaPrice, with a lowercase a after get and set.
		 */
		private String aPrice;
		private String packagePrice;
		/**
		 * Read from the JSON key "only_price". Without this annotation Gson would look for
		 * "onlyPrice" and leave the field null.
		 */
		@SerializedName("only_price")
		private String onlyPrice;
		private String prizeStatus;
		private String serviceTimeStart;
		private String serviceTimeEnd;
		/**
		 * A second start and end pair, separate from serviceTimeStart and serviceTimeEnd. Nothing
		 * here links or checks the two pairs against each other.
		 */
		private String serviceTimeStart1;
		private String serviceTimeEnd1;
		private String nativePlace;
		private String relationship;
		private String userHeadPicUrl;
		private String serverUserId;
		private String serverUserAge;
		private String serverUserDepartment;
		private String serverUserMobile;
		private String serverUserHeadPicUrl;
		private String serverUserName;
		private String serverUserProfessionCode;
		private String serverUserProfessionName;
		private String serverUserSex;
		private String distance;
		private String checkStatus;
		private String payStatus;
		private String visible;
		private String communicateFlag;
		private String serverUserIntroduction;
		private String orderId;
		private String hasTransfusionExperience;
		private String experienced;

		/**
		 * Returns the list object itself, not a copy, so adding to or removing from it changes
		 * this entity.
		 */
		public List<AddedDataEntity> getAddedService() {
			return addedService;
		}

		public void setAddedService(List<AddedDataEntity> addedService) {
			this.addedService = addedService;
		}

		public String getAddedServiceTotalPrice() {
			return addedServiceTotalPrice;
		}

		public void setAddedServiceTotalPrice(String addedServiceTotalPrice) {
			this.addedServiceTotalPrice = addedServiceTotalPrice;
		}

		/**
		 * Declared below its accessors. Field order makes no difference to Gson, which matches
		 * fields by name. The list stays null when the key is missing.
		 */
		private List<AddedDataEntity> addedService;
		/**
		 * Kept apart from addedService; nothing here sums the item prices or checks them against
		 * this total.
		 */
		private String addedServiceTotalPrice;

		private String pzDoctorName;
		private String pzUserIdcard;
		private String pzGhType;
		private String pzGhHospital;
		private String pzGhUserName;
		private String departName;
		private String scope;
		private String ghDate;
		private String ghHospitalRegFlow;
		private String scrambleDate;
		private String isOutSourced;

		private String ishaveVoucher;
		/**
		 * Maps to the key "voucher_sum" because the field keeps its underscore. Its accessors are
		 * getVoucher_sum and setVoucher_sum.
		 */
		private String voucher_sum;
		/**
		 * DefaultVoucher is Serializable too, so a DataEntity holding one can be written out.
		 */
		private DefaultVoucher defaultVoucher;

		/**
		 * Four fixed slots each for pictures and voices rather than lists. Any slot the JSON
		 * leaves out stays null.
		 */
		private String picture1;
		private String picture2;
		private String picture3;
		private String picture4;
		private String voice1;
		private String voice2;
		private String voice3;
		private String voice4;

		private String consigneeName;
		private String consigneeProvince;
		private String consigneeCity;
		private String consigneeAddress;
		private String consigneeMobile;
		/**
		 * Latitude and longitude share one String. No code here splits or parses it.
		 */
		private String consigneeLatitudeLongitude;
		private String consigneeCitycode;

		/**
		 * Read from the uppercase key "CREATE_TIME", unlike the other camel-case fields here.
		 */
		@SerializedName("CREATE_TIME")
		private String createTime;
		private String isChangeDate;
		private String orderStatus;

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public String getIsChangeDate() {
			return isChangeDate;
		}

		public void setIsChangeDate(String isChangeDate) {
			this.isChangeDate = isChangeDate;
		}

		public String getOrderStatus() {
			return orderStatus;
		}

		public void setOrderStatus(String orderStatus) {
			this.orderStatus = orderStatus;
		}

		public String getConsigneeName() {
			return consigneeName;
		}

		public void setConsigneeName(String consigneeName) {
			this.consigneeName = consigneeName;
		}

		public String getConsigneeProvince() {
			return consigneeProvince;
		}

		public void setConsigneeProvince(String consigneeProvince) {
			this.consigneeProvince = consigneeProvince;
		}

		public String getConsigneeCity() {
			return consigneeCity;
		}

		public void setConsigneeCity(String consigneeCity) {
			this.consigneeCity = consigneeCity;
		}

		public String getConsigneeAddress() {
			return consigneeAddress;
		}

		public void setConsigneeAddress(String consigneeAddress) {
			this.consigneeAddress = consigneeAddress;
		}

		public String getConsigneeMobile() {
			return consigneeMobile;
		}

		public void setConsigneeMobile(String consigneeMobile) {
			this.consigneeMobile = consigneeMobile;
		}

		public String getConsigneeLatitudeLongitude() {
			return consigneeLatitudeLongitude;
		}

		public void setConsigneeLatitudeLongitude(String consigneeLatitudeLongitude) {
			this.consigneeLatitudeLongitude = consigneeLatitudeLongitude;
		}

		public String getConsigneeCitycode() {
			return consigneeCitycode;
		}

		public void setConsigneeCitycode(String consigneeCitycode) {
			this.consigneeCitycode = consigneeCitycode;
		}


		public String getPicture1() {
			return picture1;
		}

		public void setPicture1(String picture1) {
			this.picture1 = picture1;
		}

		public String getPicture2() {
			return picture2;
		}

		public void setPicture2(String picture2) {
			this.picture2 = picture2;
		}

		public String getPicture3() {
			return picture3;
		}

		public void setPicture3(String picture3) {
			this.picture3 = picture3;
		}

		public String getPicture4() {
			return picture4;
		}

		public void setPicture4(String picture4) {
			this.picture4 = picture4;
		}

		public String getVoice1() {
			return voice1;
		}

		public void setVoice1(String voice1) {
			this.voice1 = voice1;
		}

		public String getVoice2() {
			return voice2;
		}

		public void setVoice2(String voice2) {
			this.voice2 = voice2;
		}

		public String getVoice3() {
			return voice3;
		}

		public void setVoice3(String voice3) {
			this.voice3 = voice3;
		}

		public String getVoice4() {
			return voice4;
		}

		public void setVoice4(String voice4) {
			this.voice4 = voice4;
		}

		public String getScrambleDate() {
			return scrambleDate;
		}

		public void setScrambleDate(String scrambleDate) {
			this.scrambleDate = scrambleDate;
		}

		public String getIsOutSourced() {
			return isOutSourced;
		}

		public void setIsOutSourced(String isOutSourced) {
			this.isOutSourced = isOutSourced;
		}

		public String getIshaveVoucher() {
			return ishaveVoucher;
		}

		public void setIshaveVoucher(String ishaveVoucher) {
			this.ishaveVoucher = ishaveVoucher;
		}

		/**
		 * Returns the raw text, so a numeric sum must be parsed by the caller.
		 */
		public String getVoucher_sum() {
			return voucher_sum;
		}

		public void setVoucher_sum(String voucher_sum) {
			this.voucher_sum = voucher_sum;
		}

		public DefaultVoucher getDefaultVoucher() {
			return defaultVoucher;
		}

		public void setDefaultVoucher(DefaultVoucher defaultVoucher) {
			this.defaultVoucher = defaultVoucher;
		}

		public String getOrderType() {
			return orderType;
		}

		public void setOrderType(String orderType) {
			this.orderType = orderType;
		}

		public String getPrizeStatus() {
			return prizeStatus;
		}

		public void setPrizeStatus(String prizeStatus) {
			this.prizeStatus = prizeStatus;
		}

		public String getPackagePrice() {
			return packagePrice;
		}

		public void setPackagePrice(String packagePrice) {
			this.packagePrice = packagePrice;
		}

		public String getOnlyPrice() {
			return onlyPrice;
		}

		public void setOnlyPrice(String onlyPrice) {
			this.onlyPrice = onlyPrice;
		}

		public String getaPrice() {
			return aPrice;
		}

		public void setaPrice(String aPrice) {
			this.aPrice = aPrice;
		}

		public String getPzDoctorName() {
			return pzDoctorName;
		}

		public void setPzDoctorName(String pzDoctorName) {
			this.pzDoctorName = pzDoctorName;
		}

		public String getPzUserIdcard() {
			return pzUserIdcard;
		}

		public void setPzUserIdcard(String pzUserIdcard) {
			this.pzUserIdcard = pzUserIdcard;
		}

		public String getPzGhType() {
			return pzGhType;
		}

		public void setPzGhType(String pzGhType) {
			this.pzGhType = pzGhType;
		}

		public String getPzGhHospital() {
			return pzGhHospital;
		}

		public void setPzGhHospital(String pzGhHospital) {
			this.pzGhHospital = pzGhHospital;
		}

		public String getPzGhUserName() {
			return pzGhUserName;
		}

		public void setPzGhUserName(String pzGhUserName) {
			this.pzGhUserName = pzGhUserName;
		}

		public String getDepartName() {
			return departName;
		}

		public void setDepartName(String departName) {
			this.departName = departName;
		}

		public String getScope() {
			return scope;
		}

		public void setScope(String scope) {
			this.scope = scope;
		}

		public String getGhDate() {
			return ghDate;
		}

		public void setGhDate(String ghDate) {
			this.ghDate = ghDate;
		}

		public String getGhHospitalRegFlow() {
			return ghHospitalRegFlow;
		}

		public void setGhHospitalRegFlow(String ghHospitalRegFlow) {
			this.ghHospitalRegFlow = ghHospitalRegFlow;
		}

		public String getServiceTimeStart1() {
			return serviceTimeStart1;
		}

		public void setServiceTimeStart1(String serviceTimeStart1) {
			this.serviceTimeStart1 = serviceTimeStart1;
		}

		public String getServiceTimeEnd1() {
			return serviceTimeEnd1;
		}

		public void setServiceTimeEnd1(String serviceTimeEnd1) {
			this.serviceTimeEnd1 = serviceTimeEnd1;
		}

		public String getHasTransfusionExperience() {
			return hasTransfusionExperience;
		}

		public void setHasTransfusionExperience(String hasTransfusionExperience) {
			this.hasTransfusionExperience = hasTransfusionExperience;
		}

		public String getExperienced() {
			return experienced;
		}

		public void setExperienced(String experienced) {
			this.experienced = experienced;
		}

		public String getServerUserProfessionCode() {
			return serverUserProfessionCode;
		}

		public void setServerUserProfessionCode(String serverUserProfessionCode) {
			this.serverUserProfessionCode = serverUserProfessionCode;
		}

		public String getServerUserProfessionName() {
			return serverUserProfessionName;
		}

		public void setServerUserProfessionName(String serverUserProfessionName) {
			this.serverUserProfessionName = serverUserProfessionName;
		}

		public String getServerUserHospital() {
			return serverUserHospital;
		}

		public void setServerUserHospital(String serverUserHospital) {
			this.serverUserHospital = serverUserHospital;
		}

		/**
		 * Declared after its getter and setter. The position has no effect on Gson mapping or on
		 * access.
		 */
		private String serverUserHospital;

		public String getServerUserDepartment() {
			return serverUserDepartment;
		}

		public void setServerUserDepartment(String serverUserDepartment) {
			this.serverUserDepartment = serverUserDepartment;
		}

		public String getServerUserMobile() {
			return serverUserMobile;
		}

		public void setServerUserMobile(String serverUserMobile) {
			this.serverUserMobile = serverUserMobile;
		}

		public String getInsuranceStatus() {
			return insuranceStatus;
		}

		public void setInsuranceStatus(String insuranceStatus) {
			this.insuranceStatus = insuranceStatus;
		}

		public String getIsHasMedicina() {
			return isHasMedicina;
		}

		public void setIsHasMedicina(String isHasMedicina) {
			this.isHasMedicina = isHasMedicina;
		}

		public String getIsHasTool() {
			return isHasTool;
		}

		public void setIsHasTool(String isHasTool) {
			this.isHasTool = isHasTool;
		}

		public String getIsNeedTools() {
			return isNeedTools;
		}

		public void setIsNeedTools(String isNeedTools) {
			this.isNeedTools = isNeedTools;
		}

		/**
		 * These three flags sit among the methods but are ordinary String fields, filled by key
		 * like the rest.
		 */
		private String isHasMedicina;
		private String  isHasTool;
		private String  isNeedTools;





		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public String getUserSex() {
			return userSex;
		}

		public void setUserSex(String userSex) {
			this.userSex = userSex;
		}

		public String getUserAge() {
			return userAge;
		}

		public void setUserAge(String userAge) {
			this.userAge = userAge;
		}

		public String getMobile() {
			return mobile;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getDesc() {
			return desc;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public String getServiceCode() {
			return serviceCode;
		}

		public void setServiceCode(String serviceCode) {
			this.serviceCode = serviceCode;
		}

		/**
		 * Stores into serviceCode exactly as setServiceCode does. Gson writes fields directly and
		 * calls neither setter.
		 */
		public void setServideCode(String servideCode) {
			this.serviceCode = servideCode;
		}

		public String getService() {
			return service;
		}

		public void setService(String service) {
			this.service = service;
		}

		public String getSubService() {
			return subService;
		}

		public void setSubService(String subService) {
			this.subService = subService;
		}

		public String getSubServiceCode() {
			return subServiceCode;
		}

		public void setSubServiceCode(String subServiceCode) {
			this.subServiceCode = subServiceCode;
		}

		public String getPatientName() {
			return patientName;
		}

		public void setPatientName(String patientName) {
			this.patientName = patientName;
		}

		public String getPatientAge() {
			return patientAge;
		}

		public void setPatientAge(String patientAge) {
			this.patientAge = patientAge;
		}

		public String getPatientSex() {
			return patientSex;
		}

		public void setPatientSex(String patientSex) {
			this.patientSex = patientSex;
		}

		public String getRoleType() {
			return roleType;
		}

		public void setRoleType(String roleType) {
			this.roleType = roleType;
		}

		public String getTimes() {
			return times;
		}

		public void setTimes(String times) {
			this.times = times;
		}

		// Appends the yuan unit unless it is already there
		public String getPrice() {
			// TextUtils.isEmpty is true for both null and "", so a missing price comes back as
			// null and an empty one as "", with no unit added.
			if(TextUtils.isEmpty(price))
				return price;

			// Example: a stored "120" is returned as "120元", while a stored "120元" comes back
			// unchanged. This keeps the unit from being doubled when the getter's result is fed
			// back through setPrice.
			if(!price.endsWith("元")){
				return price+"元";
			}else{
				return price;
			}
		}

		/**
		 * Stores the value exactly as given. Gson serialization reads the field, not getPrice, so
		 * its JSON output carries no added unit.
		 */
		public void setPrice(String price) {
			this.price = price;
		}

		public String getServiceTimeStart() {
			return serviceTimeStart;
		}

		public void setServiceTimeStart(String serviceTimeStart) {
			this.serviceTimeStart = serviceTimeStart;
		}

		public String getServiceTimeEnd() {
			return serviceTimeEnd;
		}

		public void setServiceTimeEnd(String serviceTimeEnd) {
			this.serviceTimeEnd = serviceTimeEnd;
		}

		public String getNativePlace() {
			return nativePlace;
		}

		public void setNativePlace(String nativePlace) {
			this.nativePlace = nativePlace;
		}

		public String getRelationship() {
			return relationship;
		}

		public void setRelationship(String relationship) {
			this.relationship = relationship;
		}

		public String getUserHeadPicUrl() {
			return userHeadPicUrl;
		}

		public void setUserHeadPicUrl(String userHeadPicUrl) {
			this.userHeadPicUrl = userHeadPicUrl;
		}

		public String getServerUserId() {
			return serverUserId;
		}

		public void setServerUserId(String serverUserId) {
			this.serverUserId = serverUserId;
		}

		public String getServerUserName() {
			return serverUserName;
		}

		public void setServerUserName(String serverUserName) {
			this.serverUserName = serverUserName;
		}

		public String getServerUserSex() {
			return serverUserSex;
		}

		public void setServerUserSex(String serverUserSex) {
			this.serverUserSex = serverUserSex;
		}

		public String getServerUserAge() {
			return serverUserAge;
		}

		public void setServerUserAge(String serverUserAge) {
			this.serverUserAge = serverUserAge;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}

		public String getCheckStatus() {
			return checkStatus;
		}

		public void setCheckStatus(String checkStatus) {
			this.checkStatus = checkStatus;
		}

		public String getPayStatus() {
			return payStatus;
		}

		public void setPayStatus(String payStatus) {
			this.payStatus = payStatus;
		}

		public String getCommunicateFlag() {
			return communicateFlag;
		}

		public void setCommunicateFlag(String communicateFlag) {
			this.communicateFlag = communicateFlag;
		}

		public String getServerUserHeadPicUrl() {
			return serverUserHeadPicUrl;
		}

		public void setServerUserHeadPicUrl(String serverUserHeadPicUrl) {
			this.serverUserHeadPicUrl = serverUserHeadPicUrl;
		}

		public String getServerUserIntroduction() {
			return serverUserIntroduction;
		}

		public void setServerUserIntroduction(String serverUserIntroduction) {
			this.serverUserIntroduction = serverUserIntroduction;
		}

		public String getOrderId() {
			return orderId;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getVisible() {
			return visible;
		}

		public void setVisible(String visible) {
			this.visible = visible;
		}

		/**
		 * Optional voucher attached to the order. It stays null when the JSON has no
		 * "defaultVoucher" key.
		 */
		public static class DefaultVoucher implements Serializable {

			private String createTime;
			private String endTime;
			private String getAccess;
			private String isEnable;
			private String orderId;
			/**
			 * The voucher amount as text, separate from DataEntity's price. Nothing here subtracts
			 * one from the other.
			 */
			private String price;
			private String remark;
			private String serviceType;
			private String shareId;
			private String voucherId;
			private String isMatching;

			public String getIsMatching() {
				return isMatching;
			}

			public void setIsMatching(String isMatching) {
				this.isMatching = isMatching;
			}

			/**
			 * Package-private and not transient, so Java serialization keeps it, and Gson would
			 * also fill it from an "isCheck" key. Gson builds this class through its implicit
			 * no-arg constructor, so the value starts false.
			 */
			boolean isCheck = false;

			public boolean isCheck() {
				return isCheck;
			}

			/**
			 * Named setIsCheck while the getter is isCheck(), so tools that pair getters and
			 * setters by name may not match them.
			 */
			public void setIsCheck(boolean isCheck) {
				this.isCheck = isCheck;
			}

			public String getCreateTime() {
				return createTime;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public String getEndTime() {
				return endTime;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public String getGetAccess() {
				return getAccess;
			}

			public void setGetAccess(String getAccess) {
				this.getAccess = getAccess;
			}

			public String getIsEnable() {
				return isEnable;
			}

			public void setIsEnable(String isEnable) {
				this.isEnable = isEnable;
			}

			public String getOrderId() {
				return orderId;
			}

			public void setOrderId(String orderId) {
				this.orderId = orderId;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public String getRemark() {
				return remark;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public String getServiceType() {
				return serviceType;
			}

			public void setServiceType(String serviceType) {
				this.serviceType = serviceType;
			}

			public String getShareId() {
				return shareId;
			}

			public void setShareId(String shareId) {
				this.shareId = shareId;
			}

			public String getVoucherId() {
				return voucherId;
			}

			public void setVoucherId(String voucherId) {
				this.voucherId = voucherId;
			}
		}

		/**
		 * One extra service line, serialized alongside its parent. Both its fields are plain
		 * Strings that stay null when their keys are missing.
		 */
		public static class AddedDataEntity implements Serializable {
			private String addedServiceItem;
			/**
			 * Price as text. Nothing adds these prices into addedServiceTotalPrice.
			 */
			private String addedServicePrice;

			public String getAddedServiceItem() {
				return addedServiceItem;
			}

			public void setAddedServiceItem(String addedServiceItem) {
				this.addedServiceItem = addedServiceItem;
			}

			public String getAddedServicePrice() {
				return addedServicePrice;
			}

			public void setAddedServicePrice(String addedServicePrice) {
				this.addedServicePrice = addedServicePrice;
			}
		}
	}
}
