/*
 * Holds a name and code pair for one safety account type on the login screen. toString returns the
 * name, which a default list adapter displays, and LoginTypeSpinnerListener reads the code to
 * choose the input mode.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

public final class LoginAccount {

    public LoginAccount(DBWLoginActivity activity, String inputName, String inputCode) {
        this.activity = activity;
        name = inputName;
        code = inputCode;
    }

	@Override
	public final String toString() {
		return name;
	}

	public final String getName() {
		return name;
	}

	public final String getCode() {
		return code;
	}

	//显示名
	private String name;
	//显示值
	private String code;

	@SuppressWarnings("unused")
	final DBWLoginActivity activity;

}
