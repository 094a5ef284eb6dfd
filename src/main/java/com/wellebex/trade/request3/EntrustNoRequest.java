/*
 * Builds the function 7765 request holding entrust_no and exchange_type in one row of the
 * inherited dataSet; the buffer constructor sets 7765 after the base class has taken the buffer.
 * Each setter appends a row only when none exists and does nothing if dataSet is null.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustNoRequest extends BaseRequest {
    public EntrustNoRequest(byte[] buf) {
        super(buf);
        setFunctionId(7765);
    }

    public EntrustNoRequest() {
        super(7765);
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

    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", value);
        }
    }

}
