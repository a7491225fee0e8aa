/*
 * Wraps a response made of a status code, a message and a list of address entries. The outer class
 * only stores and returns these three values. Each nested entry holds one address with a
 * doorplate, coordinates and a mobile number. No method checks or converts anything, so an absent
 * list stays null and callers must test for that before iterating.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class AddressData {

	private String code;
	private String message;
	private List<DataEntity> data;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * One address record. Latitude and longitude are strings, so any numeric use needs parsing by
	 * the caller. ID, USER_ID and ADDRESS_NUMBER are ints and read 0 when never set.
	 */
	public static class DataEntity {

		private String ADDRESS;
		private int ADDRESS_NUMBER;
		private String DOORPLATE;
		private int ID;
		private String LATITUDE;
		private String LONGITUDE;
		private String MOBILE;
		private int USER_ID;

		public void setADDRESS(String ADDRESS) {
			this.ADDRESS = ADDRESS;
		}

		public void setADDRESS_NUMBER(int ADDRESS_NUMBER) {
			this.ADDRESS_NUMBER = ADDRESS_NUMBER;
		}

		public void setDOORPLATE(String DOORPLATE) {
			this.DOORPLATE = DOORPLATE;
		}

		public void setID(int ID) {
			this.ID = ID;
		}

		public void setLATITUDE(String LATITUDE) {
			this.LATITUDE = LATITUDE;
		}

		public void setLONGITUDE(String LONGITUDE) {
			this.LONGITUDE = LONGITUDE;
		}

		public void setMOBILE(String MOBILE) {
			this.MOBILE = MOBILE;
		}

		public void setUSER_ID(int USER_ID) {
			this.USER_ID = USER_ID;
		}

		public String getADDRESS() {
			return ADDRESS;
		}

		public int getADDRESS_NUMBER() {
			return ADDRESS_NUMBER;
		}

		public String getDOORPLATE() {
			return DOORPLATE;
		}

		public int getID() {
			return ID;
		}

		public String getLATITUDE() {
			return LATITUDE;
		}

		public String getLONGITUDE() {
			return LONGITUDE;
		}

		public String getMOBILE() {
			return MOBILE;
		}

		public int getUSER_ID() {
			return USER_ID;
		}
	}
}
