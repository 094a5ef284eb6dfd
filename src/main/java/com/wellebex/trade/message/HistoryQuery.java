/*
 * Sends a begin date and an end date in one row under function 28414.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 现金宝历史收益查询（功能号 28414）。
 */
public final class HistoryQuery extends BaseRequest {

    /**
     * Parses the buffer, then overwrites the function id with 28414.
     */
    public HistoryQuery(byte[] bytes) {
        super(bytes);
        setFunctionId(28414);
    }

    public HistoryQuery() {
        super(28414);
    }

    /**
     * Appends the first row if none exists, then writes begin_date. A null dataset skips the call.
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

    /**
     * The date text is stored exactly as given, with no format or range check against begin_date.
     */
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
