/*
 * Builds a module 112, function 720 request in which the query type and the start and end dates
 * are written as string columns of one dataset row.
 */
package com.wellebex.sdk.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 720 的负债明细查询包
 */
public final class DebitDetailRequest extends BaseRequest {

    public DebitDetailRequest() {
        super(112, 720);
    }

    /**
     * Does nothing when dataSet is null; otherwise adds the column and fills it.
     */
    public final void setQueryType(String queryType) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            // The first setter called creates the single row, and later setters find that row and
            // write into it, so the setters can run in any order.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", queryType);
        }
    }

    public final void setStartDate(String startDate) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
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
