/*
 * Models a chat-list response made of a status code, a message, a list of conversation rows and
 * one separate message object. Each row names a doctor and a patient, the sender, the latest
 * content with its time, display names, a head picture link and two counter strings. The message
 * object carries a title, content, type, status, sound name, ordering and version numbers, plus a
 * nested id split into time, increment, machine and a new flag. The classes only store values.
 * None of them parses the strings or relates the rows to the message object.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class ChatListData {

	private String code;
	private DataMessageBean dataMessage;
	private String message;
	private List<DataBean> data;

	public void setCode(String code) {
		this.code = code;
	}

	public void setDataMessage(DataMessageBean dataMessage) {
		this.dataMessage = dataMessage;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public DataMessageBean getDataMessage() {
		return dataMessage;
	}

	public String getMessage() {
		return message;
	}

	public List<DataBean> getData() {
		return data;
	}

	/**
	 * Mixes number and text fields. orderId, USER_ID, ORDERBY, DelSTATUS and VERSION are ints and
	 * msg_id is a long, so each reads 0 when never set. CREATE_DATE and CREATE_DATE_STR are both
	 * kept as strings and are not derived from each other.
	 */
	public static class DataMessageBean {

		private int orderId;
		private String CREATE_DATE_STR;
		private String CREATE_DATE;
		private String CONTENT;
		private String TITLE;
		private String TypeId;
		private String MSG_TYPE;
		private String STATUS;
		private String OTHER_MSG;
		private int DelSTATUS;
		private String SOUND_NAME;
		private int USER_ID;
		private int ORDERBY;
		private MONGOOBJECTIDBean MONGO_OBJECT_ID;
		/**
		 * Declared long rather than int, so ids above 2,147,483,647 fit without wrapping to
		 * negative values.
		 */
		private long msg_id;
		private int VERSION;

		public void setOrderId(int orderId) {
			this.orderId = orderId;
		}

		public void setCREATE_DATE_STR(String CREATE_DATE_STR) {
			this.CREATE_DATE_STR = CREATE_DATE_STR;
		}

		public void setCREATE_DATE(String CREATE_DATE) {
			this.CREATE_DATE = CREATE_DATE;
		}

		public void setCONTENT(String CONTENT) {
			this.CONTENT = CONTENT;
		}

		public void setTITLE(String TITLE) {
			this.TITLE = TITLE;
		}

		public void setTypeId(String TypeId) {
			this.TypeId = TypeId;
		}

		public void setMSG_TYPE(String MSG_TYPE) {
			this.MSG_TYPE = MSG_TYPE;
		}

		public void setSTATUS(String STATUS) {
			this.STATUS = STATUS;
		}

		public void setOTHER_MSG(String OTHER_MSG) {
			this.OTHER_MSG = OTHER_MSG;
		}

		public void setDelSTATUS(int DelSTATUS) {
			this.DelSTATUS = DelSTATUS;
		}

		public void setSOUND_NAME(String SOUND_NAME) {
			this.SOUND_NAME = SOUND_NAME;
		}

		public void setUSER_ID(int USER_ID) {
			this.USER_ID = USER_ID;
		}

		public void setORDERBY(int ORDERBY) {
			this.ORDERBY = ORDERBY;
		}

		public void setMONGO_OBJECT_ID(MONGOOBJECTIDBean MONGO_OBJECT_ID) {
			this.MONGO_OBJECT_ID = MONGO_OBJECT_ID;
		}

		public void setMsg_id(long msg_id) {
			this.msg_id = msg_id;
		}

		public void setVERSION(int VERSION) {
			this.VERSION = VERSION;
		}

		public int getOrderId() {
			return orderId;
		}

		public String getCREATE_DATE_STR() {
			return CREATE_DATE_STR;
		}

		public String getCREATE_DATE() {
			return CREATE_DATE;
		}

		public String getCONTENT() {
			return CONTENT;
		}

		public String getTITLE() {
			return TITLE;
		}

		public String getTypeId() {
			return TypeId;
		}

		public String getMSG_TYPE() {
			return MSG_TYPE;
		}

		public String getSTATUS() {
			return STATUS;
		}

		public String getOTHER_MSG() {
			return OTHER_MSG;
		}

		public int getDelSTATUS() {
			return DelSTATUS;
		}

		public String getSOUND_NAME() {
			return SOUND_NAME;
		}

		public int getUSER_ID() {
			return USER_ID;
		}

		public int getORDERBY() {
			return ORDERBY;
		}

		public MONGOOBJECTIDBean getMONGO_OBJECT_ID() {
			return MONGO_OBJECT_ID;
		}

		public long getMsg_id() {
			return msg_id;
		}

		public int getVERSION() {
			return VERSION;
		}

		/**
		 * Holds the parts of an object id as three ints and a boolean. Nothing here combines them
		 * into one id value or string, so callers that need the whole id must assemble it
		 * themselves.
		 */
		public static class MONGOOBJECTIDBean {

			private int _time;
			private boolean _new;
			private int _inc;
			private int _machine;

			public void set_time(int _time) {
				this._time = _time;
			}

			public void set_new(boolean _new) {
				this._new = _new;
			}

			public void set_inc(int _inc) {
				this._inc = _inc;
			}

			public void set_machine(int _machine) {
				this._machine = _machine;
			}

			public int get_time() {
				return _time;
			}

			public boolean is_new() {
				return _new;
			}

			public int get_inc() {
				return _inc;
			}

			public int get_machine() {
				return _machine;
			}
		}
	}

	/**
	 * One conversation row. COUNTER starts as an empty string while UNREADCOUNTER starts null, so
	 * code reading the two counts must handle different defaults. Both are strings and need
	 * parsing before any arithmetic.
	 */
	public static class DataBean {

		private String DOCTOR_ID;
		private String PATIENT_ID;
		private String ROWNO;
		private String CONTENT;
		private String MSGCREATETIME_STR;
		private String status;
		private String FROMUSER;
		private String USER_HEADPIC_URL;
		private String COUNTER="";
		private String UNREADCOUNTER;
		private String REAL_NAME;
		private String NICKNAME;
		private String TYPE;

		public void setDOCTOR_ID(String DOCTOR_ID) {
			this.DOCTOR_ID = DOCTOR_ID;
		}

		public void setPATIENT_ID(String PATIENT_ID) {
			this.PATIENT_ID = PATIENT_ID;
		}

		public void setROWNO(String ROWNO) {
			this.ROWNO = ROWNO;
		}

		public void setCONTENT(String CONTENT) {
			this.CONTENT = CONTENT;
		}

		public void setMSGCREATETIME_STR(String MSGCREATETIME_STR) {
			this.MSGCREATETIME_STR = MSGCREATETIME_STR;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setFROMUSER(String FROMUSER) {
			this.FROMUSER = FROMUSER;
		}

		public void setUSER_HEADPIC_URL(String USER_HEADPIC_URL) {
			this.USER_HEADPIC_URL = USER_HEADPIC_URL;
		}

		public void setCOUNTER(String COUNTER) {
			this.COUNTER = COUNTER;
		}


		public void setUNREADCOUNTER(String UNREADCOUNTER) {
			this.UNREADCOUNTER = UNREADCOUNTER;
		}

		public void setREAL_NAME(String REAL_NAME) {
			this.REAL_NAME = REAL_NAME;
		}

		public void setNICKNAME(String NICKNAME) {
			this.NICKNAME = NICKNAME;
		}

		public void setTYPE(String TYPE) {
			this.TYPE = TYPE;
		}

		public String getDOCTOR_ID() {
			return DOCTOR_ID;
		}

		public String getPATIENT_ID() {
			return PATIENT_ID;
		}

		public String getROWNO() {
			return ROWNO;
		}

		public String getCONTENT() {
			return CONTENT;
		}

		public String getMSGCREATETIME_STR() {
			return MSGCREATETIME_STR;
		}

		public String getStatus() {
			return status;
		}

		public String getFROMUSER() {
			return FROMUSER;
		}

		public String getUSER_HEADPIC_URL() {
			return USER_HEADPIC_URL;
		}

		public String getCOUNTER() {
			return COUNTER;
		}

		public String getUNREADCOUNTER() {
			return UNREADCOUNTER;
		}

		public String getREAL_NAME() {
			return REAL_NAME;
		}

		public String getNICKNAME() {
			return NICKNAME;
		}

		public String getTYPE() {
			return TYPE;
		}
	}
}
