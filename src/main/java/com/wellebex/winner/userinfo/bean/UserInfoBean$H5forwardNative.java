package com.wellebex.winner.userinfo.bean;

/**
 * Payload describing a jump from a web page to a native page.
 */
public final class UserInfoBean$H5forwardNative {

    public String target;
    public String pageID;
    public String type;
    public String url;
    public String title;
    public UserInfoBean$Modify modify;

}
