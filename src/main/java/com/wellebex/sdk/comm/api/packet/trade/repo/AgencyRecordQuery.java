/*
 * Builds an outgoing function 226 request with no fields of its own.
 */
package com.wellebex.sdk.comm.api.packet.trade.repo;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购代理记录查询（功能号 226）。
 */
public final class AgencyRecordQuery extends BaseRequest {

    public AgencyRecordQuery() {
        super(226);
    }
}
