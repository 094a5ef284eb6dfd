/*
 * Request for module 112, function 740. It adds no setters, so it carries only what BaseRequest
 * supplies.
 */
package com.wellebex.api.core.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 740 的专项资金查询包
 */
public final class MoneyQueryPacket extends BaseRequest {

    public MoneyQueryPacket() {
        super(112, 740);
    }
}
