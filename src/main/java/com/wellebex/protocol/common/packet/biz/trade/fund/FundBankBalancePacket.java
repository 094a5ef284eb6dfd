/*
 * Wraps a received buffer as function 1013 and reads its serial_no column, giving an empty string
 * when no dataset exists.
 */
package com.wellebex.protocol.common.packet.biz.trade.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 1013 的基金银行余额查询回包，读流水号
 */
public final class FundBankBalancePacket extends BaseRequest {

    public FundBankBalancePacket(byte[] buffer) {
        super(buffer);
        setFunctionId(1013);
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
