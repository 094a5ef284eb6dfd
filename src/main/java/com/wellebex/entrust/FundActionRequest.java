/*
 * Packet for function 7418 whose two setters fill the action_in and fund_company columns of one
 * request row.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7418 的基金开户、销户包
 */
public final class FundActionRequest extends BaseRequest {

    public FundActionRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7418);
    }

    public FundActionRequest() {
        super(7418);
    }

    /**
     * Whichever setter runs first appends the row, and the other writes into that same row, so
     * call order does not matter; with no dataSet nothing is stored.
     */
    public final void setActionIn(String actionIn) {
        if (dataSet != null) {
            dataSet.addColumn("action_in");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("action_in", actionIn);
        }
    }

    public final void setFundCompany(String fundCompany) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", fundCompany);
        }
    }
}
