/*
 * Queries available funds under module 18, function 9122. The single getter reads enable_balance
 * and returns an empty string when there is no dataset.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 个股期权（模块 18）功能号 9122 的可用资金查询包
 */
public final class EnableBalanceQuery extends BaseRequest {

    /**
     * Both the module and the function are set after the base has taken the bytes.
     */
    public EnableBalanceQuery(byte[] buffer) {
        super(buffer);
        setModuleId(18);
        setFunctionId(9122);
    }

    public EnableBalanceQuery() {
        super(18, 9122);
    }

    public final String getEnableBalance() {
        return dataSet != null ? dataSet.getString("enable_balance") : "";
    }
}
