package com.wellebex.winner.userinfo.bean;

/**
 * 用户中心接口返回的公共字段
 *
 */
public class UserInfoBean {
//    {0=成功,1=失败}
    public static final String ERRROR = "1";
    /**
     * Status codes returned in the result field of user-center responses.
     */
    public static final String SUCESS = "0";
}
