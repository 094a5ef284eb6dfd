/*
 * Wraps a received module 111, function 1508 reply. It reads two columns with "" as the fallback
 * and hands out the dataSet itself for any other column.
 */
package com.wellebex.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 期货（模块 111）功能号 1508 的资金查询回包
 */
public final class EnableBalanceResponse extends BaseRequest {

    public EnableBalanceResponse(byte[] buffer) {
        super(buffer);
        setModuleId(111);
        setFunctionId(1508);
    }

    public final String getEnableBalance() {
        return dataSet != null ? dataSet.getString("enable_balance") : "";
    }

    public final String getAvailableAmount() {
        return dataSet != null ? dataSet.getString("available_amount") : "";
    }

    /**
     * Returns the dataSet field itself, which may be null.
     */
    public final DatasetImpl getResultSet() {
        return dataSet;
    }
}
