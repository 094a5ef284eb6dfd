/*
 * Builds the function 7704 immediate-repurchase request, which names the contract by serial
 * number, entrust date, exchange type and stock account. All four setters share one data row: the
 * first call on an empty set appends it, and later calls write their own column there.
 */
package com.wellebex.sdk.common.packet.base.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7704 的立即购回包
 */
public final class ImmediateRepurchaseRequest extends BaseRequest {

    public ImmediateRepurchaseRequest() {
        super(7704);
    }

    public final void setSerialNo(String serialNo) {
        // Skipped entirely when dataSet is null; no exception is thrown and the value is lost.
        if (dataSet != null) {
            dataSet.addColumn("serial_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("serial_no", serialNo);
        }
    }

    public final void setEntrustDate(String entrustDate) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_date", entrustDate);
        }
    }

    /**
     * Replaces the inherited setExchangeType with the same single-row write used by the other
     * setters.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }
}
