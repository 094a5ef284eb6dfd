/*
 * Builds a module 112, function 706 statement query from query type, start date and end date, each
 * a text column in one shared row. The byte-array constructor wraps a received packet under the
 * same ids.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 融资融券对账单查询（模块 112，功能号 706）。
 */
public final class StatementQueryRequest extends BaseRequest {

    public StatementQueryRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(706);
    }

    public StatementQueryRequest() {
        super(112, 706);
    }

    public final void setQueryType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", value);
        }
    }

    /**
     * Writes start_date, whereas the function 728 query writes begin_date, so the column names
     * differ between the two date queries.
     */
    public final void setStartDate(String value) {
        if (dataSet != null) {
            dataSet.addColumn("start_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("start_date", value);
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
