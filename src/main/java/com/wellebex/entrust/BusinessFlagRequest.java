/*
 * Request for function 7423 carrying business_flag, fund_code and fund_company; its reply is read
 * through enable_flag and risk_flag. Each setter adds its column, appends a row when the dataSet
 * is empty and writes its string, so all three values share one row in any call order. Without a
 * dataSet the setters do nothing and the getters return empty strings.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 基金业务风险检查（功能号 7423）。
 */
public final class BusinessFlagRequest extends BaseRequest {

    public BusinessFlagRequest(byte[] bytes) {
        // The byte-array constructor sets 7423 after the base constructor has run.
        super(bytes);
        setFunctionId(7423);
    }

    public BusinessFlagRequest() {
        super(7423);
    }

    public final void setBusinessFlag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("business_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("business_flag", value);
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

    public final String getEnableFlag() {
        return dataSet != null ? dataSet.getString("enable_flag") : "";
    }

    public final String getRiskFlag() {
        return dataSet != null ? dataSet.getString("risk_flag") : "";
    }
}
