/*
 * Function 452 bank account packet, built empty or decoded from bytes with the function id set to
 * 452 after parsing. Each getter reads one column of the data set's current row, one bank account
 * per row, and returns an empty string when there is no data set.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 452 的银行账户查询包；每行一个银行账户
 */
public final class BankInfoRequest extends BaseRequest {

    public BankInfoRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(452);
    }

    public BankInfoRequest() {
        super(452);
    }

    public final String getBankName() {
        return dataSet != null ? dataSet.getString("bank_name") : "";
    }

    public final String getBankNo() {
        return dataSet != null ? dataSet.getString("bank_no") : "";
    }

    public final String getBankAccount() {
        return dataSet != null ? dataSet.getString("bank_account") : "";
    }

    public final String getBankProperty() {
        return dataSet != null ? dataSet.getString("bank_property") : "";
    }

    public final String getMoneyType() {
        return dataSet != null ? dataSet.getString("money_type") : "";
    }

    /**
     * Flags are returned as raw strings; nothing here interprets them, so callers must compare the
     * codes themselves.
     */
    public final String getBankPasswordRequire() {
        return dataSet != null ? dataSet.getString("bank_password_require") : "";
    }

    public final String getShowPassword() {
        return dataSet != null ? dataSet.getString("show_password") : "";
    }
}
