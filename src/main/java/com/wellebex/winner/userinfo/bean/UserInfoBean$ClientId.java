package com.wellebex.winner.userinfo.bean;

/**
 * Response body of a login call; only client_id is read.
 */
public final class UserInfoBean$ClientId {
    public String client_id;
}
