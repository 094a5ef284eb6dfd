/*
 * Builds a request packet for function id 28364 that carries no extra fields.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借客户信息查询包（功能号取本族 28364）
 */
public final class UserQuery extends BaseRequest {

    public UserQuery() {
        super(28364);
    }
}
