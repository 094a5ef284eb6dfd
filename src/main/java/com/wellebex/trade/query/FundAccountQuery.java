/*
 * An empty module 18, function 9113 request with no fields, created only through the no-argument
 * constructor.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 个股期权（模块 18）功能号 9113 的当日委托、可撤单查询包（9112 是撤单，撤单页把本页查询以外的返回交给撤单处理）
 */
public final class FundAccountQuery extends BaseRequest {

    public FundAccountQuery() {
        super(18, 9113);
    }
}
