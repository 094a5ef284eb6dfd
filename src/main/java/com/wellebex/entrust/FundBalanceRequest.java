/*
 * Packet for function 7401, built empty for sending or from bytes; getSerialNo reads serial_no, or
 * gives an empty string when there is no dataSet.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7401 的基金认购委托包，回包读流水序号
 */
public final class FundBalanceRequest extends BaseRequest {

    public FundBalanceRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7401);
    }

    public FundBalanceRequest() {
        super(7401);
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
