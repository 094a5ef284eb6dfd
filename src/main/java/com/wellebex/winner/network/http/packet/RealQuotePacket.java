/*
 * Real-time quote packet on the fixed "quote/v1/real" path. The response constructor keeps the
 * whole successful JSON reply as body, which stays null on any error.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 股票实时行情
 */
public final class RealQuotePacket extends AuthJsonPacket {
    private JSONObject body;

    public final JSONObject getBody() {
        return body;
    }

    public RealQuotePacket() {
        super("quote/v1/real");
    }
    public RealQuotePacket(HttpResponse response) {
        super(response);
    }

    @Override
    protected final void parse(JSONObject json) {
        this.body = json;
    }

}
