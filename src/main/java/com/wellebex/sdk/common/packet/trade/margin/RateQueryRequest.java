/*
 * Builds a module 112, function 729 request that sets no fields of its own.
 */
package com.wellebex.sdk.common.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 729 的利率查询包
 */
public final class RateQueryRequest extends BaseRequest {

    public RateQueryRequest() {
        super(112, 729);
    }
}
