/*
 * Reads option holdings from a module 18, function 9123 reply. Each row gives the exchange type,
 * holding type, option code and name, and stock code. moveToStart calls beforeFirst() so the rows
 * can be stepped through again from the top.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权持仓查询（模块 18，功能号 9123）。
 */
public final class OptionHoldingQuery extends BaseRequest {

    public OptionHoldingQuery(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(9123);
    }

    public OptionHoldingQuery() {
        super(18, 9123);
    }

    /**
     * Like every getter here, returns an empty string when dataSet is null.
     */
    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    public final String getOptholdType() {
        return dataSet != null ? dataSet.getString("opthold_type") : "";
    }

    public final String getOptionCode() {
        return dataSet != null ? dataSet.getString("option_code") : "";
    }

    public final String getOptionName() {
        return dataSet != null ? dataSet.getString("option_name") : "";
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final void moveToStart() {
        beforeFirst();
    }
}
