/*
 * Addresses of the user-center endpoints. Each one appends a fixed path to a base read from the
 * "uc_server_url" watch item when the class first loads. Because the fields are static finals, the
 * base is fixed for the rest of the process, and AppContext must be ready before any field is
 * first touched.
 */
package com.wellebex.winner.userinfo.a;

import com.wellebex.winner.application.base.AppContext;

public final class UserInfoUrls {
    public final static String baseUrl = AppContext.getInstance().getWatchItems().getValue("uc_server_url");
    /**
     * Client login, SMS, registration, mobile and password endpoints follow, all under /client.
     */
    public final static String loginUrl = baseUrl + "/client/login";
    public final static String loginByCodeUrl = baseUrl + "/client/loginbycode";
    public final static String sendSmsCodeUrl = baseUrl + "/client/sms/auth_code/send";
    public final static String registUrl = baseUrl + "/client/regist";
    public final static String checkMobileUrl = baseUrl + "/client/mobile/check";
    public final static String modifyMobileUrl = baseUrl + "/client/mobile/modify";
    public final static String modifyPwdUrl = baseUrl + "/client/pwd/modify";
    public final static String resetPwdUrl = baseUrl + "/client/pwd/rset";
    public final static String setPwdUrl = baseUrl + "/client/pwd/set";
    public final static String isPwdSetUrl = baseUrl + "/client/pwd/isset";
    public final static String checkSmsCodeUrl = baseUrl + "/client/sms/auth_code/check";
    public final static String getInfoUrl = baseUrl + "/client/info/get";
    /**
     * Information queries (marquee, press releases, app menu) live under /info rather than
     * /client.
     */
    public final static String marqueeUrl = baseUrl + "/info/marquee/query";
    public final static String pressReleaseUrl=baseUrl + "/info/pressrelease/query";
    public final static String appMenuUrl=baseUrl + "/info/appmenu/query";
}
