/*
 * Holds a response made of a list of entries, a status code and a message. Each entry carries
 * names and ids at two levels plus a list of dictionary items. Besides the received values,
 * entries and items carry local selection state that starts false and changes only when a caller
 * sets it. That state is separate from the received fields, which it never alters.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class ConselorDirectionData {

	private List<DataBean> data;
	private String code;
	private String message;

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<DataBean> getData() {
		return data;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public static class DataBean {

		private String cfdName;
		private String cfdId;
		private String pfsnlName;
		private String pfsnId;
		private int sprId;
		private String spriName;
		private List<MergeListBean> mergeList;

		/**
		 * Selection flag for the whole entry. It is independent of its items' isCheck flags, so
		 * checking an entry does not check its items, and the reverse holds too.
		 */
		private boolean isCheck = false;

		public void setCheck(boolean check) {
			isCheck = check;
		}

		public boolean isCheck() {
			return isCheck;
		}

		public void setCfdName(String cfdName) {
			this.cfdName = cfdName;
		}

		public void setCfdId(String cfdId) {
			this.cfdId = cfdId;
		}

		public void setPfsnlName(String pfsnlName) {
			this.pfsnlName = pfsnlName;
		}

		public void setPfsnId(String pfsnId) {
			this.pfsnId = pfsnId;
		}

		public void setSprId(int sprId) {
			this.sprId = sprId;
		}

		public void setSpriName(String spriName) {
			this.spriName = spriName;
		}

		public void setMergeList(List<MergeListBean> mergeList) {
			this.mergeList = mergeList;
		}

		public String getCfdName() {
			return cfdName;
		}

		public String getCfdId() {
			return cfdId;
		}

		public String getPfsnlName() {
			return pfsnlName;
		}

		public String getPfsnId() {
			return pfsnId;
		}

		public int getSprId() {
			return sprId;
		}

		public String getSpriName() {
			return spriName;
		}

		public List<MergeListBean> getMergeList() {
			return mergeList;
		}

		public static class MergeListBean {

			private int superiorId;
			private String dicName;
			private String dicId;
			/**
			 * Starts empty rather than null, so getDicTitleName returns "" for items that were
			 * never given a title.
			 */
			private String dicTitleName="";

			/**
			 * Package-private, unlike the private data fields, so classes in this package can read
			 * or set it without the accessors below. The same applies to isBottom.
			 */
			boolean isCheck = false;

			/**
			 * Second local flag on an item. It starts false and has no tie to isCheck, so marking
			 * an item as bottom does not select it.
			 */
			boolean isBottom = false;

			public boolean isCheck() {
				return isCheck;
			}

			public void setCheck(boolean check) {
				isCheck = check;
			}

			public boolean isBottom() {
				return isBottom;
			}

			public void setBottom(boolean bottom) {
				isBottom = bottom;
			}

			public void setSuperiorId(int superiorId) {
				this.superiorId = superiorId;
			}

			public void setDicName(String dicName) {
				this.dicName = dicName;
			}

			public void setDicId(String dicId) {
				this.dicId = dicId;
			}

			public void setDicTitleName(String dicTitleName) {
				this.dicTitleName = dicTitleName;
			}

			public int getSuperiorId() {
				return superiorId;
			}

			public String getDicName() {
				return dicName;
			}

			public String getDicId() {
				return dicId;
			}

			public String getDicTitleName() {
				return dicTitleName;
			}
		}
	}
}
