package com.wellebex.winner.userinfo.bean;

/**
 * Error payload with a code and a message text.
 */
public final class UserInfoBean$Error {
    public String error_no;
    public String error_info;
}
