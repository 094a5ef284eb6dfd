/*
 * Builds a function-7476 request with fund code, fund company, stock account and trans account in
 * one row. Setters can be called in any order because only the first one appends the row.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7476 的现金宝协议注销包
 */
public final class FundTransfer extends BaseRequest {

    /**
     * Parses the buffer, then forces the function id to 7476.
     */
    public FundTransfer(byte[] buffer) {
        super(buffer);
        setFunctionId(7476);
    }

    public FundTransfer() {
        super(7476);
    }

    /**
     * Adds fund_code, appends a row only when the dataset has none, then writes. It does nothing
     * if the dataset is null.
     */
    public final void setFundCode(String fundCode) {
        if (dataSet != null) {
            dataSet.addColumn("fund_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_code", fundCode);
        }
    }

    /**
     * Writes fund_company into the same row.
     */
    public final void setFundCompany(String fundCompany) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", fundCompany);
        }
    }

    /**
     * Writes stock_account into the same row.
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

    /**
     * Writes trans_account into the same single row.
     */
    public final void setTransAccount(String transAccount) {
        if (dataSet != null) {
            dataSet.addColumn("trans_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("trans_account", transAccount);
        }
    }
}
