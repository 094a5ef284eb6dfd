/*
 * Packet for function 7413 used in both directions: setFundCode fills the request row, and the
 * answer holds one fund per row, which selectItem picks before the getters read it.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7413 的基金信息查询包；每行一只基金
 */
public final class FundDetailRequest extends BaseRequest {

    public FundDetailRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7413);
    }

    public FundDetailRequest() {
        super(7413);
    }

    /**
     * The first call appends the only request row; with no dataSet the code is dropped.
     */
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
     * Every getter returns the raw column text, numeric fields such as nav and ofcash_balance
     * included, and an empty string when there is no dataSet.
     */
    public final String getFundCode() {
        return dataSet != null ? dataSet.getString("fund_code") : "";
    }

    public final String getFundName() {
        return dataSet != null ? dataSet.getString("fund_name") : "";
    }

    public final String getFundCompany() {
        return dataSet != null ? dataSet.getString("fund_company") : "";
    }

    public final String getChargeType() {
        return dataSet != null ? dataSet.getString("charge_type") : "";
    }

    public final String getNav() {
        return dataSet != null ? dataSet.getString("nav") : "";
    }

    public final String getBusinessFlag() {
        return dataSet != null ? dataSet.getString("business_flag") : "";
    }

    public final String getOfcashBalance() {
        return dataSet != null ? dataSet.getString("ofcash_balance") : "";
    }

    public final String getProductStatus() {
        return dataSet != null ? dataSet.getString("product_status") : "";
    }

    public final String getFundRisklevel() {
        return dataSet != null ? dataSet.getString("fund_risklevel") : "";
    }

    public final String getFundRisklevelName() {
        return dataSet != null ? dataSet.getString("fund_risklevel_name") : "";
    }

    public final String getStatus() {
        return dataSet != null ? dataSet.getString("status") : "";
    }

    /**
     * Moves the current row through setRowIndex, so the getters called next read that row's fund.
     */
    public final void selectItem(int row) {
        setRowIndex(row);
    }
}
