/*
 * Plain holder for one login's fields. All fields are public strings that stay null until set,
 * plus the HTLoginActivity passed to the constructor.
 */
package com.wellebex.winner.CustomizedModule.HTZQ.activity;

/**
 * Login information
 */

public final class LoginInfo {
    /** owner activity */
    final HTLoginActivity owner;

    public String accountNo;
    public String password;
    public String tradeChannel;
    public String accountType;
    public String token;
    public String captcha;

    public LoginInfo(HTLoginActivity owner) {
        this.owner = owner;
    }
}
