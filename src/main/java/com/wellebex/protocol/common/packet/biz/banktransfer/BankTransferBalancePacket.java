/*
 * Wraps a received function 502 reply and reads only its serial_no column, returning an empty
 * string when no dataset exists. No module id is set.
 */
package com.wellebex.protocol.common.packet.biz.banktransfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 502 的存管银行余额查询回包，读流水号
 */
public final class BankTransferBalancePacket extends BaseRequest {

    public BankTransferBalancePacket(byte[] buffer) {
        super(buffer);
        setFunctionId(502);
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
