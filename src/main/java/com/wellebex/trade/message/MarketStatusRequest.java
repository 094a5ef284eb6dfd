/*
 * Adds nothing beyond fixing function id 7806 at construction.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 网络投票结果查询（功能号 7806），字段由 setParam 写入。
 */
public final class MarketStatusRequest extends BaseRequest {

    public MarketStatusRequest() {
        super(7806);
    }
}
