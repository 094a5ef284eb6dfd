/*
 * Builds the function 7768 query: setExchangeType and setQueryKind write their columns into one
 * row of the inherited dataSet, appended only when none exists, and getFundAccount reads
 * fund_account back. With a null dataSet the setters do nothing and getFundAccount returns an
 * empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class FundAccountQueryRequest extends BaseRequest {
    public FundAccountQueryRequest() {
        super(7768);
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

    public final void setQueryKind(String value) {
        if (dataSet != null) {
            dataSet.addColumn("query_kind");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("query_kind", value);
        }
    }

    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

}
