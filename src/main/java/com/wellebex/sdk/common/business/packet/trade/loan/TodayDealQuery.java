/*
 * Builds a request packet with function id 9057 and no fields of its own to set.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借当日成交查询包（功能号取本族 9057）
 */
public final class TodayDealQuery extends BaseRequest {

    public TodayDealQuery() {
        super(9057);
    }
}
