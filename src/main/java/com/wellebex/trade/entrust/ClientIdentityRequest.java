/*
 * Outgoing request carrying only function id 7720; it adds no fields.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购委托查询（功能号 7720）。
 */
public final class ClientIdentityRequest extends BaseRequest {

    public ClientIdentityRequest() {
        super(7720);
    }
}
