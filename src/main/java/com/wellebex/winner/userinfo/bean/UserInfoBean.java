/*
 * Holds the status codes and the small data classes that user-center JSON responses are parsed
 * into, with public field names matching the response keys.
 */
package com.wellebex.winner.userinfo.bean;

/**
 * 用户中心接口返回的公共字段
 *
 */
public class UserInfoBean {
//    {0=成功,1=失败}
    public static final String ERRROR = "1";
    public static final String SUCESS = "0";

    /**
     * Parse target for the login response; LoginCallback reads client_id from it.
     */
    public static final class ClientId {
        public String client_id;
    }

    public static final class Error {
        public String error_no;
        public String error_info;
    }

    public static final class H5forwardNative {

        public String target;
        public String pageID;
        public String type;
        public String url;
        public String title;
        public Modify modify;

    }

    public static final class Modify {
        /**
         * Starts as an empty string, so it stays empty when the key is absent and Gson builds the
         * object through its default constructor.
         */
        public String headColor = "";
    }

    public static final class Result {
        public String result;
    }

    public static final class UserExInfo {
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
}
