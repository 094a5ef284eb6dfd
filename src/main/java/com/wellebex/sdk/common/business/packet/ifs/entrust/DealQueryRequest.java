/*
 * Creates a FundRequest for function 834026 with no extra fields set.
 */
package com.wellebex.sdk.common.business.packet.ifs.entrust;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * 柜台理财（模块 14）成交查询包（功能号 834026）
 */
public final class DealQueryRequest extends FundRequest {

    public DealQueryRequest() {
        super(834026);
    }
}
