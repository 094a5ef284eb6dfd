/*
 * Looks up the shareholder account and seat for a security via function 407. exchange_type and
 * stock_code go into the single request row, and seat_no and stock_account are read back from the
 * reply.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.QueryFormRequest;

/**
 * 按代码查股东账户与席位（功能号 407）。
 */
public final class SeatRequest extends QueryFormRequest {

    public SeatRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(407);
    }

    public SeatRequest() {
        super(407);
    }

    /**
     * Overrides the inherited setter so the value is written as the exchange_type column of this
     * request's dataset. It follows the same create-row-if-empty rule as setStockCode.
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

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    /**
     * Returns an empty string when there is no dataset.
     */
    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }

    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }
}
