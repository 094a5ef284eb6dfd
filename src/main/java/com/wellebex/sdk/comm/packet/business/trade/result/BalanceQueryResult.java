/*
 * Wraps a received buffer as function 7782 and reads total_balance and used_balance, returning an
 * empty string while the dataset is null.
 */
package com.wellebex.sdk.comm.packet.business.trade.result;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7782 的可用额度查询回包
 */
public final class BalanceQueryResult extends BaseRequest {

    public BalanceQueryResult(byte[] buffer) {
        super(buffer);
        setFunctionId(7782);
    }

    /**
     * Both values are returned as strings; no remaining amount is computed here.
     */
    public final String getTotalBalance() {
        return dataSet != null ? dataSet.getString("total_balance") : "";
    }

    public final String getUsedBalance() {
        return dataSet != null ? dataSet.getString("used_balance") : "";
    }
}
