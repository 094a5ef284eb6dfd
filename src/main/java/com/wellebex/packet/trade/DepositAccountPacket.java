/*
 * Wraps a received function 452 reply and reads bank account, name, number, password requirement,
 * money type and password display flag, each as text and each empty when no dataset exists. Only
 * the function id is set here, not a module id.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 存管银行账户查询应答（功能号 452）。
 */
public final class DepositAccountPacket extends BaseRequest {

    public DepositAccountPacket(byte[] bytes) {
        super(bytes);
        setFunctionId(452);
    }

    public final String getBankAccount() {
        return dataSet != null ? dataSet.getString("bank_account") : "";
    }

    public final String getBankName() {
        return dataSet != null ? dataSet.getString("bank_name") : "";
    }

    public final String getBankNo() {
        return dataSet != null ? dataSet.getString("bank_no") : "";
    }

    public final String getBankPasswordRequire() {
        return dataSet != null ? dataSet.getString("bank_password_require") : "";
    }

    public final String getMoneyType() {
        return dataSet != null ? dataSet.getString("money_type") : "";
    }

    /**
     * Reads the column spelled showpassword, with no underscore, unlike the other columns.
     */
    public final String getShowPassword() {
        return dataSet != null ? dataSet.getString("showpassword") : "";
    }
}
