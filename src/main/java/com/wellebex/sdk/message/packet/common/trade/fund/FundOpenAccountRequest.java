/*
 * Builds a function 7418 request that carries fund_company and trans_account as strings in one
 * dataset row, and the two setters can be called in either order.
 */
package com.wellebex.sdk.message.packet.common.trade.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7418 的基金公司开户包
 */
public final class FundOpenAccountRequest extends BaseRequest {

    public FundOpenAccountRequest() {
        super(7418);
    }

    public final void setFundCompany(String fundCompany) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            // A row is appended only when the dataset has none, so whichever setter runs first
            // creates the row and the other fills it. With no dataset, nothing is written.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", fundCompany);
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
}
