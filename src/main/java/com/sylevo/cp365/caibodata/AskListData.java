/*
 * Models a list response made of a status code, a message and a list of entries. Each entry
 * describes one order with its hospital, two department names, doctor, service times, amount, and
 * pay and insurance status. Gson's SerializedName annotation ties one field to the JSON key
 * payStatus, while under Gson the other fields map by their own names. Every value, including
 * amounts and dates, stays a string, and no method validates or parses it.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AskListData {
	private String code;
	private String message;
	/**
	 * The field is named List, the same as the java.util.List type it is declared with. Its getter
	 * and setter keep that name, so under Gson's default naming the JSON key read is List with a
	 * capital L.
	 */
	private List<ListEntity> List;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<ListEntity> getList() {
		return List;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setList(List<ListEntity> List) {
		this.List = List;
	}

	public static class ListEntity {
		private String sex;
		/**
		 * Public flag with no getter or setter, so other code reads and writes it directly. It
		 * starts false and has no link to the title string field.
		 */
		public boolean isTitle;
		private String hospitalName;
		private String departmentName2;
		private String status;
		private String insurancestatus;
		private String title;
		private String times;
		private String nativePlace;
		private String serviceTime;
		private String amount;
		private String fuwu;
		private String operateDate;
		private String doctorName;
		private String departmentName1;
		/**
		 * Pins the JSON key to payStatus explicitly. Because of this, renaming the Java field will
		 * not change the key it is read from.
		 */
		@SerializedName("payStatus")
		private String payStatus;
		private String roleType;
		private String orderId;
		/**
		 * Start and end of the service window are kept as two strings next to the single
		 * serviceTime string. Nothing here keeps the three consistent.
		 */
		private String serviceTimeStart;
		private String serviceTimeEnd;

		public String getSex() {
			return sex;
		}

		public String getHospitalName() {
			return hospitalName;
		}

		public String getDepartmentName2() {
			return departmentName2;
		}

		public String getStatus() {
			return status;
		}

		public String getInsurancestatus() {
			return insurancestatus;
		}

		public String getTitle() {
			return title;
		}

		public String getTimes() {
			return times;
		}

		public String getNativePlace() {
			return nativePlace;
		}

		public String getServiceTime() {
			return serviceTime;
		}

		public String getAmount() {
			return amount;
		}

		public String getFuwu() {
			return fuwu;
		}

		public String getOperateDate() {
			return operateDate;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public String getDepartmentName1() {
			return departmentName1;
		}

		public String getPayStatus() {
			return payStatus;
		}

		public String getRoleType() {
			return roleType;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getServiceTimeStart() {
			return serviceTimeStart;
		}

		public String getServiceTimeEnd() {
			return serviceTimeEnd;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setHospitalName(String hospitalName) {
			this.hospitalName = hospitalName;
		}

		public void setDepartmentName2(String departmentName2) {
			this.departmentName2 = departmentName2;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setInsurancestatus(String insurancestatus) {
			this.insurancestatus = insurancestatus;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTimes(String times) {
			this.times = times;
		}

		public void setNativePlace(String nativePlace) {
			this.nativePlace = nativePlace;
		}

		public void setServiceTime(String serviceTime) {
			this.serviceTime = serviceTime;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public void setFuwu(String fuwu) {
			this.fuwu = fuwu;
		}

		public void setOperateDate(String operateDate) {
			this.operateDate = operateDate;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}

		public void setDepartmentName1(String departmentName1) {
			this.departmentName1 = departmentName1;
		}

		public void setPayStatus(String payStatus) {
			this.payStatus = payStatus;
		}

		public void setRoleType(String roleType) {
			this.roleType = roleType;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setServiceTimeStart(String serviceTimeStart) {
			this.serviceTimeStart = serviceTimeStart;
		}

		public void setServiceTimeEnd(String serviceTimeEnd) {
			this.serviceTimeEnd = serviceTimeEnd;
		}
	}
}
