/*
 * Carries a response made of a status code, a message and a list of banner entries. Each entry
 * gives a picture link, a title, a jump type with separate Android, iOS and H5 targets, a weight,
 * a rotation value, a begin and end date, and role and service fields. Both classes override
 * toString to print every field. The outer toString includes the list, which prints each entry
 * through the entry's own toString. All values are strings and none is parsed here.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class BannarData {

	private String code;
	private String message;
	private List<BannarContent> data;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(List<BannarContent> data) {
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<BannarContent> getData() {
		return data;
	}

	/**
	 * Quotes code and message and appends data through List.toString, which calls
	 * BannarContent.toString on each element. A null list prints as null without quotes.
	 */
	@Override
	public String toString() {
		return "BannarData{" +
				"code='" + code + '\'' +
				", message='" + message + '\'' +
				", data=" + data +
				'}';
	}

	/**
	 * One banner. WEIGHT, DISTANCE and ROTATION are strings, so sorting by weight or distance
	 * needs the caller to parse them. A value that cannot be parsed fails in that caller, not
	 * here.
	 */
	public static class BannarContent {

		private String JUMP_TYPE;
		private String ROTATION;
		/**
		 * Starts as an empty string, unlike every other field, which starts null. As a result
		 * getACTIVITY_TITLE returns "" when no title was assigned, though setACTIVITY_TITLE(null)
		 * still stores null.
		 */
		private String ACTIVITY_TITLE="";
		private String ANDROID_URL;
		private String IOS_URL;
		private String H5_URL;
		private String WEIGHT;
		private String PIC_URL;
		private String USER_ID;
		private String BEGIN_DATE_STR;
		private String END_DATE_STR;
		private String ROLECODE;
		private String DISTANCE;
		private String SERVICE_CODE;
		private String ROLENAME;
		private String GOTO_SECOND_TYPE;

		public void setJUMP_TYPE(String JUMP_TYPE) {
			this.JUMP_TYPE = JUMP_TYPE;
		}

		public void setROTATION(String ROTATION) {
			this.ROTATION = ROTATION;
		}

		public void setACTIVITY_TITLE(String ACTIVITY_TITLE) {
			this.ACTIVITY_TITLE = ACTIVITY_TITLE;
		}

		public void setANDROID_URL(String ANDROID_URL) {
			this.ANDROID_URL = ANDROID_URL;
		}

		public void setIOS_URL(String IOS_URL) {
			this.IOS_URL = IOS_URL;
		}

		public void setH5_URL(String H5_URL) {
			this.H5_URL = H5_URL;
		}

		public void setWEIGHT(String WEIGHT) {
			this.WEIGHT = WEIGHT;
		}

		public void setPIC_URL(String PIC_URL) {
			this.PIC_URL = PIC_URL;
		}

		public void setUSER_ID(String USER_ID) {
			this.USER_ID = USER_ID;
		}

		public void setBEGIN_DATE_STR(String BEGIN_DATE_STR) {
			this.BEGIN_DATE_STR = BEGIN_DATE_STR;
		}

		public void setEND_DATE_STR(String END_DATE_STR) {
			this.END_DATE_STR = END_DATE_STR;
		}

		public void setROLECODE(String ROLECODE) {
			this.ROLECODE = ROLECODE;
		}

		public void setDISTANCE(String DISTANCE) {
			this.DISTANCE = DISTANCE;
		}

		public void setSERVICE_CODE(String SERVICE_CODE) {
			this.SERVICE_CODE = SERVICE_CODE;
		}

		public void setROLENAME(String ROLENAME) {
			this.ROLENAME = ROLENAME;
		}

		public String getGOTO_SECOND_TYPE() {
			return GOTO_SECOND_TYPE;
		}

		public void setGOTO_SECOND_TYPE(String GOTO_SECOND_TYPE) {
			this.GOTO_SECOND_TYPE = GOTO_SECOND_TYPE;
		}

		public String getJUMP_TYPE() {
			return JUMP_TYPE;
		}

		public String getROTATION() {
			return ROTATION;
		}

		public String getACTIVITY_TITLE() {
			return ACTIVITY_TITLE;
		}

		public String getANDROID_URL() {
			return ANDROID_URL;
		}

		public String getIOS_URL() {
			return IOS_URL;
		}

		public String getH5_URL() {
			return H5_URL;
		}

		public String getWEIGHT() {
			return WEIGHT;
		}

		public String getPIC_URL() {
			return PIC_URL;
		}

		public String getUSER_ID() {
			return USER_ID;
		}

		public String getBEGIN_DATE_STR() {
			return BEGIN_DATE_STR;
		}

		public String getEND_DATE_STR() {
			return END_DATE_STR;
		}

		public String getROLECODE() {
			return ROLECODE;
		}

		public String getDISTANCE() {
			return DISTANCE;
		}

		public String getSERVICE_CODE() {
			return SERVICE_CODE;
		}

		public String getROLENAME() {
			return ROLENAME;
		}

		/**
		 * Prints each of the sixteen fields as NAME='value' in declaration order. A null field
		 * therefore shows as 'null' inside quotes, and an unset title shows as ''.
		 */
		@Override
		public String toString() {
			return "BannarContent{" +
					"JUMP_TYPE='" + JUMP_TYPE + '\'' +
					", ROTATION='" + ROTATION + '\'' +
					", ACTIVITY_TITLE='" + ACTIVITY_TITLE + '\'' +
					", ANDROID_URL='" + ANDROID_URL + '\'' +
					", IOS_URL='" + IOS_URL + '\'' +
					", H5_URL='" + H5_URL + '\'' +
					", WEIGHT='" + WEIGHT + '\'' +
					", PIC_URL='" + PIC_URL + '\'' +
					", USER_ID='" + USER_ID + '\'' +
					", BEGIN_DATE_STR='" + BEGIN_DATE_STR + '\'' +
					", END_DATE_STR='" + END_DATE_STR + '\'' +
					", ROLECODE='" + ROLECODE + '\'' +
					", DISTANCE='" + DISTANCE + '\'' +
					", SERVICE_CODE='" + SERVICE_CODE + '\'' +
					", ROLENAME='" + ROLENAME + '\'' +
					". GOTO_SECOND_TYPE='" + GOTO_SECOND_TYPE + '\'' +
					'}';
		}
	}
}
