/*
 * Wraps a received module 112, function 403 packet. Its only constructor takes a byte array, so it
 * is built only from incoming bytes.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用账户持仓查询应答（模块 112，功能号 403）。
 */
public final class StockHoldingRequest extends BaseRequest {

    public StockHoldingRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(403);
    }
}
