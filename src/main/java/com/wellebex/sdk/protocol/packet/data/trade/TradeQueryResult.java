/*
 * Futures holdings packet for module 111, function 1503, either decoded from bytes or created
 * empty; the getters read the current row and return an empty string when there is no data set.
 */
package com.wellebex.sdk.protocol.packet.data.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 期货持仓查询应答（模块 111，功能号 1503）。
 */
public final class TradeQueryResult extends BaseRequest {

    public TradeQueryResult(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(1503);
    }

    public TradeQueryResult() {
        super(111, 1503);
    }

    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final String getStockName() {
        return dataSet != null ? dataSet.getString("stock_name") : "";
    }

    /**
     * Returns the packet's own data set reference rather than a copy, so changes a caller makes
     * through it alter this packet; the result may be null.
     */
    public final DatasetImpl getResultSet() {
        return dataSet;
    }
}
