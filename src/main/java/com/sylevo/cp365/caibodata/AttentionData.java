/*
 * Holds a response made of a status code, a message and one nested object carrying a focus flag
 * and two attention counts. The flag and counts are strings, so callers compare or parse them as
 * text. Nothing here converts or checks them.
 */
package com.sylevo.cp365.caibodata;

public class AttentionData {

	private String code;
	private DataBean data;
	private String message;

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public DataBean getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Nested payload whose three values are returned exactly as set, with no defaults, so each
	 * reads null until assigned.
	 */
	public static class DataBean {

		private String endAttentionSize;
		private String isFocus;
		private String startAttentionSize;

		public void setEndAttentionSize(String endAttentionSize) {
			this.endAttentionSize = endAttentionSize;
		}

		public void setIsFocus(String isFocus) {
			this.isFocus = isFocus;
		}

		public void setStartAttentionSize(String startAttentionSize) {
			this.startAttentionSize = startAttentionSize;
		}

		public String getEndAttentionSize() {
			return endAttentionSize;
		}

		public String getIsFocus() {
			return isFocus;
		}

		public String getStartAttentionSize() {
			return startAttentionSize;
		}
	}
}
