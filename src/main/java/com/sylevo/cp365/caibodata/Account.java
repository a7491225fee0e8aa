/*
 * Holds one user's profile as public fields that callers assign directly, with height and weight
 * kept as text.
 */
package com.sylevo.cp365.caibodata;

public class Account {
	public String userId;
	public String userName;
	public String nickName;
	public String trueName;
	public String userHeadPicUrl;
	public String userIdCardNo;
	public String userAccountStatus;
	public String userType;
	public String userSex;
	public String userStatus;
	public String height;
	public String weight;
	public String userMobile;

	/**
	 * Returns "" in place of a null id, so callers can concatenate or compare without checking for
	 * null first.
	 */
	public String getUserIdWithEmptyForNull() {
		return userId == null ? "" : userId;
	}
}
