/*
 * Holds a signed-in user's token, account id, account name and phone, plus a verified flag.
 */
package com.wellebex.winner.model;

public final class UserInfo {
	private String token;
	private String accountId;
	private String accountName;
	private String phone;
	private boolean verified;

	public final String getToken() {
		return this.token;
	}

	public final void setToken(String token2) {
		this.token = token2;
	}

	public final String getAccountId() {
		return this.accountId;
	}

	public final void setAccountId(String accountId2) {
		this.accountId = accountId2;
	}

	public final String getAccountName() {
		return this.accountName;
	}

	public final void setAccountName(String accountName2) {
		this.accountName = accountName2;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setPhone(String phone2) {
		this.phone = phone2;
	}

	public final boolean isVerified() {
		return this.verified;
	}

	/**
	 * Verification is one-way: verified starts false, and nothing in this class clears it once it
	 * has been set.
	 */
	public final void markVerified() {
		this.verified = true;
	}

}
