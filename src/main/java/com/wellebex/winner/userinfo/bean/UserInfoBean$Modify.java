package com.wellebex.winner.userinfo.bean;

/**
 * Defaults to an empty string rather than null when the field is absent.
 */
public final class UserInfoBean$Modify {
    public String headColor = "";
}
