/*
 * Request for module 112, function 715. It adds no setters, so it carries only what BaseRequest
 * supplies.
 */
package com.wellebex.api.core.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 715 的融资标的查询包
 */
public final class CreditQueryPacket extends BaseRequest {

    public CreditQueryPacket() {
        super(112, 715);
    }
}
