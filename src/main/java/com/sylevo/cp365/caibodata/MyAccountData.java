/*
 * Models an account response for Gson: code and message, three balance figures kept as Strings,
 * and a list of ListEntity records.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class MyAccountData {

	private String code;
	private String message;
	private String freezeFee;
	private String nowAmount;
	private String ableUseFee;

	/**
	 * The field and its JSON key are both "List", which shadows the type name here but compiles,
	 * because Java keeps type and variable names apart.
	 */
	private List<ListEntity> List;

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setFreezeFee(String freezeFee) {
		this.freezeFee = freezeFee;
	}

	public void setNowAmount(String nowAmount) {
		this.nowAmount = nowAmount;
	}

	public void setAbleUseFee(String ableUseFee) {
		this.ableUseFee = ableUseFee;
	}

	public void setList(List<ListEntity> List) {
		this.List = List;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getFreezeFee() {
		return freezeFee;
	}

	public String getNowAmount() {
		return nowAmount;
	}

	public String getAbleUseFee() {
		return ableUseFee;
	}

	public List<ListEntity> getList() {
		return List;
	}

	public static class ListEntity {
		/**
		 * Read from the uppercase key "JFNum". Like the other record fields, it stays null when
		 * its key is missing.
		 */
		private String JFNum;
		private String memo;
		private String operateDate;
		private String type;
		private String subType;
		private String trdType;

		public void setJFNum(String JFNum) {
			this.JFNum = JFNum;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}

		public void setOperateDate(String operateDate) {
			this.operateDate = operateDate;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setSubType(String subType) {
			this.subType = subType;
		}

		public void setTrdType(String trdType) {
			this.trdType = trdType;
		}

		public String getJFNum() {
			return JFNum;
		}

		public String getMemo() {
			return memo;
		}

		public String getOperateDate() {
			return operateDate;
		}

		public String getType() {
			return type;
		}

		public String getSubType() {
			return subType;
		}

		public String getTrdType() {
			return trdType;
		}
	}
}
