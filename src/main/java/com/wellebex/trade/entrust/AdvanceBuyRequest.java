/*
 * Outgoing function 7721 request with one advance_buy_flag field. The setter adds the column,
 * appends a row if there is none, and writes the value; it does nothing when there is no data set.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购提前购回查询（功能号 7721）。
 */
public final class AdvanceBuyRequest extends BaseRequest {

    public AdvanceBuyRequest() {
        super(7721);
    }

    public final void setAdvanceBuyFlag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("advance_buy_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("advance_buy_flag", value);
        }
    }
}
