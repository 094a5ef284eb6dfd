/*
 * Builds a function 7724 request packet with no fields of its own to set.
 */
package com.wellebex.sdk.common.packet.biz.trade.etf;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * ETF 当日成交查询包（功能号 7724）
 */
public final class DealQueryRequest extends BaseRequest {

    public DealQueryRequest() {
        super(7724);
    }
}
