/*
 * Outgoing function 7750 request with a begin and end date. Each setter adds its column, appends
 * the first row if none exists, and writes the text, so both dates share one row. Nothing here
 * checks their format or their order.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购历史委托查询（功能号 7750）。
 */
public final class HistoryQueryRequest extends BaseRequest {

    public HistoryQueryRequest() {
        super(7750);
    }

    public final void setBeginDate(String value) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("begin_date", value);
        }
    }

    public final void setEndDate(String value) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("end_date", value);
        }
    }
}
