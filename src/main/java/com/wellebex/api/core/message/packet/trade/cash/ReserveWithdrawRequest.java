/*
 * Request for function 28412 carrying one fund_code value.
 */
package com.wellebex.api.core.message.packet.trade.cash;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28412 的预约取款撤销包
 */
public final class ReserveWithdrawRequest extends BaseRequest {

    public ReserveWithdrawRequest() {
        super(28412);
    }

    public final void setFundCode(String fundCode) {
        // Without a dataSet nothing is written. Otherwise the column is added and a row is created
        // if the set is empty, so updateString has a row to fill.
        if (dataSet != null) {
            dataSet.addColumn("fund_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_code", fundCode);
        }
    }
}
