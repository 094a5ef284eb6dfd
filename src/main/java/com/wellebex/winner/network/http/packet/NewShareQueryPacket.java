/*
 * Queries new-share information for one account. The account code is appended to the request path,
 * and an optional page_count parameter can be added. A successful reply is kept whole as the body
 * JSON.
 */
package com.wellebex.winner.network.http.packet;

import com.wellebex.winner.json.JSONObject;
import com.wellebex.winner.network.http.HttpResponse;

/**
 * 查询新股信息
 */
public final class NewShareQueryPacket extends AuthJsonPacket {
    private JSONObject body;

    /**
     * Returns null when the reply failed or carried a nonzero error_no, since parse is skipped in
     * those cases.
     */
    public final JSONObject getBody() {
        return body;
    }

    public NewShareQueryPacket(String accountCode) {
        super("info/v2/query/new_share/" + accountCode);
    }

    public NewShareQueryPacket(HttpResponse response) {
        super(response);
    }

    public final void setPageCount(String num) {
        setHeader("page_count", num);
    }

    @Override
    protected final void parse(JSONObject json) {
        this.body = json;
    }

}
