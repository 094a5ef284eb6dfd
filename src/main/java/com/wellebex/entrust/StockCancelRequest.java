/*
 * Wraps a received function 7604 answer; it adds no fields or getters of its own.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 基金分拆合并委托应答（功能号 7604）。
 */
public final class StockCancelRequest extends BaseRequest {

    public StockCancelRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(7604);
    }
}
