/*
 * Request for module 112, function 741. It adds no setters, so it carries only what BaseRequest
 * supplies.
 */
package com.wellebex.api.core.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 741 的专项证券查询包
 */
public final class StockQueryPacket extends BaseRequest {

    public StockQueryPacket() {
        super(112, 741);
    }
}
