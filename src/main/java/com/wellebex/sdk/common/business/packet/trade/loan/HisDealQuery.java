/*
 * Builds a function 9093 query whose begin and end dates are written as string columns into one
 * shared row. Both setters do nothing when dataSet is null.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借历史成交查询包（功能号取本族 9093），按起止日期
 */
public final class HisDealQuery extends BaseRequest {

    public HisDealQuery() {
        super(9093);
    }

    public final void setStartDate(String startDate) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
            // The first date setter appends the row, so the two setters work in either order.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("begin_date", startDate);
        }
    }

    public final void setEndDate(String endDate) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("end_date", endDate);
        }
    }
}
