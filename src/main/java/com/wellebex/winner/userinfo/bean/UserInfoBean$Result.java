package com.wellebex.winner.userinfo.bean;

/**
 * Generic result holder; compared with UserInfoBean.SUCESS by the callers.
 */
public final class UserInfoBean$Result {
    public String result;
}
