/*
 * Outgoing request carrying only function id 257, with no fields.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购代理签约（功能号 257）。
 */
public final class LoginRequest extends BaseRequest {

    public LoginRequest() {
        super(257);
    }
}
