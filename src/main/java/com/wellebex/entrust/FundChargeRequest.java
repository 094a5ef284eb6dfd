/*
 * Wraps a received function 7402 answer and has only a byte constructor; getSerialNo returns empty
 * text when there is no dataSet.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7402 的基金申购委托回包
 */
public final class FundChargeRequest extends BaseRequest {

    public FundChargeRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7402);
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
