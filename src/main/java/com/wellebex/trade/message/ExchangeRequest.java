/*
 * Sends a function-401 request that sets no fields; only the no-arg constructor exists.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 401 的代码列表查询包，回包每行一只证券
 */
public final class ExchangeRequest extends BaseRequest {

    public ExchangeRequest() {
        super(401);
    }
}
