/*
 * Wraps a received function 452 reply and reads each bank row's number, name, account, money type,
 * password requirement and password display flag as text. It reads the same columns as
 * DepositAccountPacket under the same function id. Every getter returns an empty string when no
 * dataset exists.
 */
package com.wellebex.protocol.common.packet.biz.banktransfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 452 的存管银行列表回包
 */
public final class BankTransferListPacket extends BaseRequest {

    public BankTransferListPacket(byte[] buffer) {
        super(buffer);
        setFunctionId(452);
    }

    public final String getBankNo() {
        return dataSet != null ? dataSet.getString("bank_no") : "";
    }

    public final String getBankName() {
        return dataSet != null ? dataSet.getString("bank_name") : "";
    }

    public final String getBankAccount() {
        return dataSet != null ? dataSet.getString("bank_account") : "";
    }

    public final String getMoneyType() {
        return dataSet != null ? dataSet.getString("money_type") : "";
    }

    public final String getBankPasswordRequire() {
        return dataSet != null ? dataSet.getString("bank_password_require") : "";
    }

    /**
     * The column name is showpassword, with no underscore, unlike the others this class reads.
     */
    public final String getShowPassword() {
        return dataSet != null ? dataSet.getString("showpassword") : "";
    }
}
