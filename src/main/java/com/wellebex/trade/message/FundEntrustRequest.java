/*
 * Builds a function-7473 request with fund code, fund company and entrust amount in one row. There
 * are no reply getters, so only the request fields are handled here.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7473 的现金宝赎回委托包
 */
public final class FundEntrustRequest extends BaseRequest {

    /**
     * Parses the buffer, then overwrites the function id with 7473.
     */
    public FundEntrustRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7473);
    }

    public FundEntrustRequest() {
        super(7473);
    }

    /**
     * The first setter called creates the row; later ones find a row count above 0 and only
     * update.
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
     * Writes fund_company into the shared row, or does nothing when the dataset is null.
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
     * The amount is kept as text, for example "500.00" is stored unchanged.
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }
}
