/*
 * Builds or wraps the function 500 bank-transfer packet, filling bank number, bank and fund
 * passwords, money type, amount and transfer direction into one data row created by the first
 * setter. Values are written as plain strings, and no encoding or checks happen in this class.
 */
package com.wellebex.sdk.core.biz.packet.deposit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 500 的存管银行转账包
 */
public final class DepositTransferPacket extends BaseRequest {

    public DepositTransferPacket(byte[] buffer) {
        super(buffer);
        // Function id 500 is assigned after the superclass takes the buffer, matching the
        // no-argument constructor.
        setFunctionId(500);
    }

    public DepositTransferPacket() {
        super(500);
    }

    public final void setBankNo(String bankNo) {
        if (dataSet != null) {
            dataSet.addColumn("bank_no");
            // Appends a row only when the set is empty, so the passwords and amount end up in the
            // same record.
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
     * The amount lands in the occur_balance column, not in a column named amount.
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

    /**
     * transfer_direction is passed through unchanged; this class does not decide which value means
     * into or out of the bank.
     */
    public final void setTransferDirection(String transferDirection) {
        if (dataSet != null) {
            dataSet.addColumn("transfer_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("transfer_direction", transferDirection);
        }
    }
}
