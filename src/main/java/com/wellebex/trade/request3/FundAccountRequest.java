/*
 * Builds the function 7766 request: exchange_type and stock_account are written into a single row
 * of the inherited dataSet, appended only if the set is empty, and getFundAccount reads
 * fund_account from it. The buffer constructor sets 7766 after the base class takes the buffer.
 * With a null dataSet the setters are no-ops and the getter returns an empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class FundAccountRequest extends BaseRequest {
    public FundAccountRequest(byte[] data) {
        super(data);
        setFunctionId(7766);
    }

    public FundAccountRequest() {
        super(7766);
    }

    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", value);
        }
    }

    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }
}
