/*
 * Wraps a received byte buffer as function 9601 and reads bank fields from its dataset by column
 * name, with every getter returning an empty string instead of touching a null dataset.
 */
package com.wellebex.protocol.common.packet.biz.trade.bank;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 9601 的转账银行列表回包
 */
public final class TransferBankListPacket extends BaseRequest {

    public TransferBankListPacket(byte[] buffer) {
        // The function id is set after the base constructor has taken the buffer, so this value is
        // the one applied last.
        super(buffer);
        setFunctionId(9601);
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
     * Returns the raw main_flag string exactly as the dataset holds it.
     */
    public final String getMainFlag() {
        return dataSet != null ? dataSet.getString("main_flag") : "";
    }
}
