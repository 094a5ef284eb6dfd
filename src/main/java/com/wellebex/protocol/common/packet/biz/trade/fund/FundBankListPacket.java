/*
 * Wraps a received buffer as function 452 and reads bank columns by name, returning an empty
 * string from any getter while the dataset is null.
 */
package com.wellebex.protocol.common.packet.biz.trade.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 452 的基金银行列表回包
 */
public final class FundBankListPacket extends BaseRequest {

    public FundBankListPacket(byte[] buffer) {
        super(buffer);
        // Shares function id 452 with BankListPacket, which reads the same columns plus
        // showpassword.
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

    /**
     * The getter name differs from its column: it reads bank_password_require.
     */
    public final String getPasswordRequire() {
        return dataSet != null ? dataSet.getString("bank_password_require") : "";
    }
}
