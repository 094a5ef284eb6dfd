/*
 * Function 7704 packet that can be built empty or decoded from bytes. Its setters fill date,
 * exchange, serial and account columns. Each setter adds its column, appends a row only while the
 * data set is empty, and writes the value, so all fields share one row. Every setter does nothing
 * when there is no data set.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购提前购回（功能号 7704）。
 */
public final class EntrustQueryRequest extends BaseRequest {

    public EntrustQueryRequest(byte[] bytes) {
        super(bytes);
        // Set after the base constructor parses, so the function id ends up as 7704.
        setFunctionId(7704);
    }

    public EntrustQueryRequest() {
        super(7704);
    }

    public final void setEntrustDate(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_date");
            // On a decoded packet the data set may already hold rows, and then no row is appended
            // and the value goes into the row the data set is on.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_date", value);
        }
    }

    /**
     * Same column-and-row pattern as the other setters, replacing the inherited behaviour.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    public final void setSerialNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("serial_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("serial_no", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", value);
        }
    }
}
