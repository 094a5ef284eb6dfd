package com.wellebex.winner.userinfo.bean;

/**
 * Extended user profile fields, all held as raw strings from the server.
 */
public final class UserInfoBean$UserExInfo {
    public String client_id;
    //手机
    public  String mobile_tel;
    //家庭电话
    public  String home_tel;
    //办公电话
    public  String office_tel;
    //email
    public  String email;
    //所在城市
    public  String city_no;
    //通信地址
    public  String address;
    //职业
    public  String profession_code;
    //学历
    public  String degree_code;
}
