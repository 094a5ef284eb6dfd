/*
 * Builds an outgoing function 401 request with no fields of its own.
 */
package com.wellebex.sdk.comm.packet.business.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 当日委托查询（功能号 401）。
 */
public final class TradeQueryPacket extends BaseRequest {

    public TradeQueryPacket() {
        super(401);
    }
}
