/*
 * Packet for function 7406: the setters write company, fund code, accounts, charge type and
 * dividend flag into one request row, and getSerialNo reads the serial number from the answer.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7406 的基金分红方式设置包
 */
public final class FundDividendRequest extends BaseRequest {

    public FundDividendRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7406);
    }

    public FundDividendRequest() {
        super(7406);
    }

    /**
     * Whichever setter runs first appends the row and the rest write into it, so the call order
     * does not matter; a null dataSet drops the value.
     */
    public final void setFundCompany(String fundCompany) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", fundCompany);
        }
    }

    public final void setFundCode(String fundCode) {
        if (dataSet != null) {
            dataSet.addColumn("fund_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_code", fundCode);
        }
    }

    /**
     * stock_account and trans_account are separate columns, and each is present only if its own
     * setter is called.
     */
    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    public final void setTransAccount(String transAccount) {
        if (dataSet != null) {
            dataSet.addColumn("trans_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("trans_account", transAccount);
        }
    }

    public final void setChargeType(String chargeType) {
        if (dataSet != null) {
            dataSet.addColumn("charge_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("charge_type", chargeType);
        }
    }

    public final void setDivFlag(String divFlag) {
        if (dataSet != null) {
            dataSet.addColumn("div_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("div_flag", divFlag);
        }
    }

    /**
     * Writes any other field by name through the base setString, for columns that have no setter
     * here.
     */
    public final void put(String key, String value) {
        setString(key, value);
    }

    /**
     * Gives an empty string when there is no dataSet.
     */
    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
