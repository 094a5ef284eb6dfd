/*
 * Builds a function-7475 request from six string fields in one row and reads serial_no from the
 * reply.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7475 的基金委托包，回包读流水序号
 */
public final class FundSerialRequest extends BaseRequest {

    /**
     * Parses the buffer, then overwrites the function id with 7475.
     */
    public FundSerialRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7475);
    }

    public FundSerialRequest() {
        super(7475);
    }

    /**
     * Appends a row only when the dataset is empty, then writes fund_code. The call is a no-op
     * when the dataset is null.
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
     * Writes fund_company into the same single row.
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

    /**
     * This packet names its column amount, whereas BankTransfer uses occur_balance.
     */
    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("amount", amount);
        }
    }

    /**
     * The status text is stored as given, and nothing here checks its value.
     */
    public final void setStatus(String status) {
        if (dataSet != null) {
            dataSet.addColumn("status");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("status", status);
        }
    }

    /**
     * Writes remark into the shared row.
     */
    public final void setRemark(String remark) {
        if (dataSet != null) {
            dataSet.addColumn("remark");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("remark", remark);
        }
    }

    /**
     * ext_info is passed through verbatim, so any internal format is left to the caller.
     */
    public final void setExtInfo(String extInfo) {
        if (dataSet != null) {
            dataSet.addColumn("ext_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ext_info", extInfo);
        }
    }

    /**
     * Returns "" when there is no dataset, otherwise serial_no from the current row.
     */
    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
