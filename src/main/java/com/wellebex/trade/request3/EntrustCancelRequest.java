/*
 * Builds the function 9995 request carrying one entrust_no value; setEntrustNo adds that column to
 * the inherited dataSet, appends a row only when none exists, and does nothing if dataSet is null.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustCancelRequest extends BaseRequest {
    public EntrustCancelRequest() {
        super(9995);
    }

    public final void setEntrustNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_no", value);
        }
    }

}
