/*
 * Packet for function 7414, built empty for sending or from received bytes, with one setter for
 * the fund company.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 基金账户状态查询（功能号 7414）。
 */
public final class EntrustSessionRequest extends BaseRequest {

    public EntrustSessionRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(7414);
    }

    public EntrustSessionRequest() {
        super(7414);
    }

    /**
     * Writes fund_company into the single request row, appending that row only if none exists yet;
     * with no dataSet the value is dropped.
     */
    public final void setFundCompany(String value) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", value);
        }
    }
}
