/*
 * Builds the function 7761 request: setSpreadType writes spread_type into one row of the inherited
 * dataSet, appended only when none exists, and four getters read begin_price, end_price,
 * spread_type and step_price back. getSpreadType reads the same column the setter writes. With a
 * null dataSet the setter does nothing and the getters return an empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class SpreadRequest extends BaseRequest {
    public SpreadRequest(byte[] buf) {
        super(buf);
        setFunctionId(7761);
    }

    public SpreadRequest() {
        super(7761);
    }

    public final void setSpreadType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("spread_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("spread_type", value);
        }
    }

    public final String getBeginPrice() {
        return dataSet != null ? dataSet.getString("begin_price") : "";
    }

    public final String getEndPrice() {
        return dataSet != null ? dataSet.getString("end_price") : "";
    }

    public final String getSpreadType() {
        return dataSet != null ? dataSet.getString("spread_type") : "";
    }

    public final String getStepPrice() {
        return dataSet != null ? dataSet.getString("step_price") : "";
    }

}
