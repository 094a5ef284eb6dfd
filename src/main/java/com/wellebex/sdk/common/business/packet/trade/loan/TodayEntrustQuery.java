/*
 * Builds a function 9055 request whose only field, type, is written by setType into the packet's
 * single data row.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借当日委托查询包（功能号 9055），type 为 1 时只查可撤的
 */
public final class TodayEntrustQuery extends BaseRequest {

    public TodayEntrustQuery() {
        super(9055);
    }

    public final void setType(String type) {
        // Does nothing when the base class left dataSet null, so the type value is dropped.
        if (dataSet != null) {
            dataSet.addColumn("type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("type", type);
        }
    }
}
