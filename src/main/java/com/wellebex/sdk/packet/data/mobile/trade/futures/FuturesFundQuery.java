/*
 * Builds the module 111, function 1508 futures fund query, whose only field is position_str, set
 * as a string in one dataset row.
 */
package com.wellebex.sdk.packet.data.mobile.trade.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货（模块 111）功能号 1508 的资金查询包
 */
public final class FuturesFundQuery extends BaseRequest {

    public FuturesFundQuery() {
        super(111, 1508);
    }

    public final void setPositionStr(String positionStr) {
        if (dataSet != null) {
            dataSet.addColumn("position_str");
            // Creates the row on first use. With no dataset, nothing is written.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("position_str", positionStr);
        }
    }
}
