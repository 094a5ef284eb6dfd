/*
 * Builds the function 282 request: setters write hkdc business type, hkdc corpbehavior code,
 * report amount, stock account and stock code into one row of the inherited dataSet, and
 * getRequestId reads request_id back. Each setter appends the row only when the set has none, so
 * the order of calls does not matter. With a null dataSet the setters do nothing and getRequestId
 * returns an empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class HkdcReportRequest extends BaseRequest {
    /**
     * Passes the buffer to the base class, then sets function id 282 to match the no-argument
     * constructor.
     */
    public HkdcReportRequest(byte[] buf) {
        super(buf);
        setFunctionId(282);
    }

    public HkdcReportRequest() {
        super(282);
    }

    public final void setHkdcBusinessType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_business_type", value);
        }
    }

    public final void setHkdcCorpbehaviorCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hkdc_corpbehavior_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("hkdc_corpbehavior_code", value);
        }
    }

    public final void setReportAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("report_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("report_amount", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", value);
        }
    }

    /**
     * No setter here writes request_id; the value comes from whatever the dataSet already holds.
     */
    public final String getRequestId() {
        return dataSet != null ? dataSet.getString("request_id") : "";
    }

}
