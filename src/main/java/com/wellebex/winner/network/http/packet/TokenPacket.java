/*
 * Parses a token reply on top of JsonPacket's request setup and error handling. Each of
 * token_type, access_token, expires_in and scope is read if present; otherwise it is set to null,
 * or 0 for expires_in. Only the access token has a getter.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.json.JsonParseException;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 用户的token号
 */
public final class TokenPacket extends JsonPacket {
    /**
     * token类型
     */
    private String tokenType;
    /**
     * token号
     */
    private String accessToken;
    /**
     * token过期时间秒数
     */
    private int expiresIn;
    /**
     * token作用域
     */
    private String scope;

    /**
     * The no-argument form builds an outgoing request through JsonPacket, and the response form
     * decodes a reply.
     */
    public TokenPacket(){}
    public TokenPacket(HttpResponse res) {
        super(res);
    }

    @Override
    protected final void parse(JSONObject json) throws JsonParseException {
        this.tokenType = (json.has("token_type") ? json.getString("token_type")
                : null);
        this.accessToken = (json.has("access_token") ? json
                .getString("access_token") : null);
        // expires_in is a count of seconds, read as an int; an absent key gives 0.
        this.expiresIn = (json.has("expires_in") ? json
                .getInt("expires_in") : 0);
        this.scope = (json.has("scope") ? json
                .getString("scope") : null);

    }
    public final String getAccessToken() {
        return accessToken;
    }
}
