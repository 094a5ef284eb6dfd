/*
 * User record holding a name, a login count and an email. The constructor sets type "USERINFO",
 * and recordUserInfo fills it with an empty name and email and a zero login count.
 */
package com.dorvalia.countly;

/**
 * 用户信息记录
 *
 */
public final class UserInfoEvent extends CountlyEvent {
    /**用户名*/
	private String userName;
	
	/**登录次数*/
	private int loginCount;
	/**邮箱*/
	private String email;
	
	protected UserInfoEvent(){
		super();
		this.setType("USERINFO");
	}

	public final void setUserName(String userName) {
		this.userName = userName;
	}

	public final void resetLoginCount() {
		this.loginCount = 0;
	}

	public final void setEmail(String email) {
		this.email = email;
	}
}
