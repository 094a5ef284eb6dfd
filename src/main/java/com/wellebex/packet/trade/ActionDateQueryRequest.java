/*
 * Builds a module 112, function 728 query whose action, begin date and end date are text columns
 * in one shared row. The byte-array constructor wraps a received packet under the same ids. Each
 * setter adds its column and appends the row only if none exists, so the three may be called in
 * any order.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 融资融券按日期的负债流水查询（模块 112，功能号 728）。
 */
public final class ActionDateQueryRequest extends BaseRequest {

    public ActionDateQueryRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(728);
    }

    public ActionDateQueryRequest() {
        super(112, 728);
    }

    public final void setActionIn(String value) {
        if (dataSet != null) {
            dataSet.addColumn("action_in");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("action_in", value);
        }
    }

    /**
     * Dates go in as text exactly as passed; no format check happens here.
     */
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
