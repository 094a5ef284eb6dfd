/*
 * Outgoing request carrying only function id 28352, with no fields of its own.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 提前购回预约撤销查询（功能号 28352）。
 */
public final class ClientSessionRequest extends BaseRequest {

    public ClientSessionRequest() {
        super(28352);
    }
}
