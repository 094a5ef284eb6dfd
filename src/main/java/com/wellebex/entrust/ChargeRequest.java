/*
 * Request for function 7405 carrying charge_type, fund_code, fund_company, trans_amount and
 * trans_code; the reply's serial_no is read through getSerialNo. Every setter adds its column,
 * appends one row if the dataSet has none and writes its string, so all five values land in one
 * row in any order. Without a dataSet the setters do nothing and getSerialNo returns an empty
 * string.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 基金转换（功能号 7405）。
 */
public final class ChargeRequest extends BaseRequest {

    public ChargeRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(7405);
    }

    public ChargeRequest() {
        super(7405);
    }

    public final void setChargeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("charge_type");
            // Only the first setter called appends the row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("charge_type", value);
        }
    }

    public final void setFundCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("fund_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_code", value);
        }
    }

    public final void setFundCompany(String value) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", value);
        }
    }

    public final void setTransAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("trans_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("trans_amount", value);
        }
    }

    public final void setTransCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("trans_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("trans_code", value);
        }
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }

    public final DatasetImpl getResultData() {
        // Returns the inherited dataSet itself, so changes made through it change this packet; it
        // is null when there is none.
        return dataSet;
    }
}
