/*
 * Builds an outgoing function 7762 request by writing exchange_type, stock_account, stock_code and
 * unit into one dataset row. Each setter adds its column, appends a row only if none exists, and
 * then updates the value, so call order does not matter. Nothing is written while dataSet is null.
 */
package com.wellebex.protocol.core.packet.model.trade.hk;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 港股通可卖数量查询（功能号 7762）。
 */
public final class SellOrderRequest extends BaseRequest {

    public SellOrderRequest() {
        super(7762);
    }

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

    /**
     * The argument goes into stock_account, not into any price column.
     */
    public final void setPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", value);
        }
    }

    /**
     * Fills stock_code; calling it twice keeps only the second value.
     */
    public final void setQuoteSymbol(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    public final void setUnit(String value) {
        if (dataSet != null) {
            dataSet.addColumn("unit");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("unit", value);
        }
    }
}
