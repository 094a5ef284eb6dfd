/*
 * Sends exchange type, stock account and stock code as one row under function 409, and reads
 * bond_fin_amount from the reply.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 409 的债券融资可用数量查询包
 */
public final class BondFinancing extends BaseRequest {

    /**
     * Parses the buffer first, then overwrites the function id with 409.
     */
    public BondFinancing(byte[] buffer) {
        super(buffer);
        setFunctionId(409);
    }

    public BondFinancing() {
        super(409);
    }

    /**
     * Overrides the base setter so the value lands in this packet's exchange_type column of the
     * shared first row. It does nothing without a dataset.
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

    /**
     * Like every setter here, it appends a row only when the count is 0, so repeated setters never
     * add a second row.
     */
    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    /**
     * Reads bond_fin_amount from the dataset's current row, or returns "" when no dataset is
     * present.
     */
    public final String getBondFinAmount() {
        return dataSet != null ? dataSet.getString("bond_fin_amount") : "";
    }
}
