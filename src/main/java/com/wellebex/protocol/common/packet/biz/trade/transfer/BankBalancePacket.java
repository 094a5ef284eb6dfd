/*
 * Wraps a received buffer as function 502 and reads its serial_no column, giving an empty string
 * when no dataset exists.
 */
package com.wellebex.protocol.common.packet.biz.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 502 的银行余额查询回包，读流水号
 */
public final class BankBalancePacket extends BaseRequest {

    public BankBalancePacket(byte[] buffer) {
        super(buffer);
        setFunctionId(502);
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
