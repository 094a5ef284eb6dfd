/*
 * Outgoing function 255 request for a quote-repo reservation. Exchange, balance, account and code
 * are each written by adding the column, appending the first row if the data set has none, and
 * updating that row. All values therefore share one row regardless of call order. Every setter
 * returns without effect when the data set is null.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购预约（功能号 255）。
 */
public final class ReserveRequest extends BaseRequest {

    public ReserveRequest() {
        super(255);
    }

    /**
     * Overrides the inherited setter so that exchange_type follows the same single-row pattern as
     * the other fields.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Only an empty data set gets a new row, so setting a field twice overwrites it
            // instead of adding a second row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    public final void setReserveBalance(String value) {
        if (dataSet != null) {
            dataSet.addColumn("reserve_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("reserve_balance", value);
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
