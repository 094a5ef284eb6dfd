/*
 * Sends fund code and fund company as one row under function 7472 and reads enable_sell from the
 * reply.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7472 的现金宝可赎回份额查询包
 */
public final class FundEnableSellRequest extends BaseRequest {

    /**
     * Parses the buffer, then overwrites the function id with 7472.
     */
    public FundEnableSellRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7472);
    }

    public FundEnableSellRequest() {
        super(7472);
    }

    /**
     * Appends a row only when the dataset is empty, then writes fund_code. It does nothing if the
     * dataset is null.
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
     * Returns "" when there is no dataset, otherwise enable_sell from the current row.
     */
    public final String getEnableSell() {
        return dataSet != null ? dataSet.getString("enable_sell") : "";
    }
}
