/*
 * Builds a function 28529 query with two filters, entrust_status and query_flag, each written into
 * the same single data row whichever setter runs first.
 */
package com.wellebex.sdk.common.packet.biz.trade.etf;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28529 的货币 ETF 委托查询包
 */
public final class MoneyEntrustRequest extends BaseRequest {

    public MoneyEntrustRequest() {
        super(28529);
    }

    public final void setEntrustStatus(String entrustStatus) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_status");
            // With zero rows a row is appended. After setQueryFlag has run, the count is 1 and the
            // value goes into that existing row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_status", entrustStatus);
        }
    }

    public final void setQueryFlag(String queryFlag) {
        if (dataSet != null) {
            dataSet.addColumn("query_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_flag", queryFlag);
        }
    }
}
