/*
 * Queries holdings through function 403. exchange_type and position_str fill the single request
 * row, and the reply's rows yield the seat, enable amount and stock code. parse and hasNextRecord
 * are thin wrappers over the inherited clear() and moveToNext().
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 持仓查询（功能号 403）：按席位列出可卖数量。
 */
public final class StockPositionRequest extends BaseRequest {

    public StockPositionRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(403);
    }

    public StockPositionRequest() {
        super(403);
    }

    /**
     * Overrides the base setter so exchange_type becomes a column of this request's row.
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

    public final void setPositionStr(String value) {
        if (dataSet != null) {
            dataSet.addColumn("position_str");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("position_str", value);
        }
    }

    /**
     * Reads the seat_no column, so the getter name and the column name differ.
     */
    public final String getSeat() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    /**
     * Only calls clear(); nothing is parsed here.
     */
    public final void parse() {
        clear();
    }

    /**
     * Returns moveToNext()'s result unchanged, so moving through the rows follows the base class's
     * cursor rules.
     */
    public final boolean hasNextRecord() {
        return moveToNext();
    }
}
