/*
 * Builds the function 7765 withdrawal request, holding biz_type and entrust_no in one dataset row.
 */
package com.wellebex.sdk.net.packet.data.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 港股通功能号 7765 的撤单包
 */
public final class WithdrawRequest extends BaseRequest {

    public WithdrawRequest() {
        super(7765);
    }

    public final void setBizType(String bizType) {
        if (dataSet != null) {
            dataSet.addColumn("biz_type");
            // The first setter to run on an empty dataset appends the row and later calls reuse
            // it. With no dataset, nothing is stored.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("biz_type", bizType);
        }
    }

    public final void setEntrustNo(String entrustNo) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_no", entrustNo);
        }
    }
}
