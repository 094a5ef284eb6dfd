/*
 * Builds the function 1011 transfer packet. The no-argument constructor starts it, and setters add
 * bank number, passwords, currency, amount and direction as columns of one row. getErrorNo2 reads
 * the error_no column back from the dataSet. The byte-array constructor wraps received bytes under
 * the same id.
 */
package com.wellebex.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 1011 的银证转账包（基金银行）
 */
public final class BankTransferRequest extends BaseRequest {

    public BankTransferRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(1011);
    }

    public BankTransferRequest() {
        super(1011);
    }

    public final void setBankNo(String bankNo) {
        // Without a dataSet the value is dropped silently; otherwise the first setter appends the
        // one row that every later setter reuses.
        if (dataSet != null) {
            dataSet.addColumn("bank_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("bank_no", bankNo);
        }
    }

    public final void setBankPassword(String bankPassword) {
        if (dataSet != null) {
            dataSet.addColumn("bank_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("bank_password", bankPassword);
        }
    }

    public final void setFundPassword(String fundPassword) {
        if (dataSet != null) {
            dataSet.addColumn("fund_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_password", fundPassword);
        }
    }

    public final void setMoneyType(String moneyType) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("money_type", moneyType);
        }
    }

    /**
     * The amount goes into the occur_balance column, not a column named after the method, so
     * anyone reading the packet must look under that name.
     */
    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("occur_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("occur_balance", amount);
        }
    }

    public final void setTransferDirection(String transferDirection) {
        if (dataSet != null) {
            dataSet.addColumn("transfer_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("transfer_direction", transferDirection);
        }
    }

    /**
     * Reads error_no as a plain dataSet column, returning "" when there is no dataSet.
     */
    public final String getErrorNo2() {
        return dataSet != null ? dataSet.getString("error_no") : "";
    }
}
