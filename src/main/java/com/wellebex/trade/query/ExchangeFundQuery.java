/*
 * An empty module 18, function 9114 request with no fields, created only through the no-argument
 * constructor.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 个股期权（模块 18）当日成交查询包（功能号 9114；9111 是期权委托）
 */
public final class ExchangeFundQuery extends BaseRequest {

    public ExchangeFundQuery() {
        super(18, 9114);
    }
}
