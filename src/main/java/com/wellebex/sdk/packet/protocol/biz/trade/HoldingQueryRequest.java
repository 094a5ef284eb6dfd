/*
 * Builds the module 112, function 403 holding query, either new or from bytes, with exchange type,
 * query mode, stock account and stock code in one dataset row. It uses the same module and
 * function ids as MarginHoldingPacket.
 */
package com.wellebex.sdk.packet.protocol.biz.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用账户持仓查询（模块 112，功能号 403）。
 */
public final class HoldingQueryRequest extends BaseRequest {

    /**
     * The ids are assigned after the base constructor takes the bytes, so the result ends up as
     * 112 and 403.
     */
    public HoldingQueryRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(403);
    }

    public HoldingQueryRequest() {
        super(112, 403);
    }

    /**
     * Overrides the base setter so exchange_type is written into this request's dataset.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    public final void setQueryMode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("query_mode");
            // Only the first setter on an empty dataset appends a row, and the others update it.
            // With no dataset, nothing is written.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_mode", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }
}
