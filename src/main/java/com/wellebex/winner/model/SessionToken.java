/*
 * Represents a session token as four colon-separated parts (version, code, token and extra), which
 * parse reads and format or toString writes back. Instances come only from parse, since the
 * constructor is private.
 */
package com.wellebex.winner.model;

import com.wellebex.winner.helper.StringUtils;

/**
 * 会话令牌。
 */
public final class SessionToken {

    private int version = 1;
    private String code = "1";
    private String token;
    private String extra;

    private SessionToken(int version, String code, String token, String extra) {
        super();
        // These assignments replace the field initializers, so the defaults of 1 and "1" never
        // survive construction.
        this.version = version;
        this.code = code;
        this.token = token;
        this.extra = extra;
    }

    /** 获取格式版本。 */
    public final int getVersion() {
        return version;
    }

    /** 获取会话标示码。 */
    public final String getCode() {
        return code;
    }

    /** 获取会话标示串。 */
    public final String getToken() {
        return token;
    }

    /** 获取备注数据。 */
    public final String getExtra() {
        return extra;
    }

    @Override
    public final String toString() {
        return format(this.version, this.code, this.token, this.extra);
    }

    /**
     * 解析指定的串为会话令牌。<br/>
     * 合法的串格式为： <em>version : code : token : extra</em>
     * */
    public static SessionToken parse(String str) {
        if (str != null) {
            // String.split drops trailing empty strings, so "1:a:b:" yields three parts and
            // returns null; a part holding a colon, as in "1:a:b:c:d", yields five parts and also
            // fails.
            String[] parts = str.split(":");

            if (parts.length == 4) {
                // For "2:A:xyz:note" this gives version 2, code A, token xyz and extra note; the
                // version text goes through StringUtils.parseInt with 1 as its second argument.
                return new SessionToken(StringUtils.parseInt(parts[0], 1), parts[1], parts[2],
                        parts[3]);
            }
        }
        // 串解析失败，返回null
        return null;
    }

    /** 将参数格式化为串表示，同{@link #toString()}输出内容 */
    public static String format(int version, String code, String token, String extra) {
        // Null arguments print as the text null, so format(1, "A", null, "x") gives "1:A:null:x".
        return version + ":" + code + ":" + token + ":" + extra;
    }
}
