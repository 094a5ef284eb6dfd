package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 个股期权（模块 18）功能号 9112 的当日委托、可撤单查询包
 */
public final class FundAccountQuery extends BaseRequest {

    public FundAccountQuery() {
        super(18, 9112);
    }
}
