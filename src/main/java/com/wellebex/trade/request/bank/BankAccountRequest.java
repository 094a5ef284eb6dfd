/*
 * Reads the fields of a function 9601 reply from received bytes. There is no outgoing constructor,
 * so the object only wraps a packet that has already arrived. Each getter reads one column of the
 * dataSet and gives "" when there is none.
 */
package com.wellebex.trade.request.bank;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 9601 的银行账户查询回包；每行一个银行账户
 */
public final class BankAccountRequest extends BaseRequest {

    public BankAccountRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(9601);
    }

    public final String getBankName() {
        // getString takes no row index, so which account's value comes back depends on the
        // dataSet's current row.
        return dataSet != null ? dataSet.getString("bank_name") : "";
    }

    public final String getBankNo() {
        return dataSet != null ? dataSet.getString("bank_no") : "";
    }

    public final String getBankAccount() {
        return dataSet != null ? dataSet.getString("bank_account") : "";
    }

    public final String getMoneyType() {
        return dataSet != null ? dataSet.getString("money_type") : "";
    }

    public final String getMainFlag() {
        return dataSet != null ? dataSet.getString("main_flag") : "";
    }

    public final String getBankPasswordRequire() {
        return dataSet != null ? dataSet.getString("bank_password_require") : "";
    }

    public final String getShowPassword() {
        return dataSet != null ? dataSet.getString("showpassword") : "";
    }
}
