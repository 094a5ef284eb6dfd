/*
 * Wraps a received function 7403 answer and has only a byte constructor; the serial number and
 * exceedflag getters return empty text when there is no dataSet.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7403 的基金赎回委托回包
 */
public final class FundAmountRequest extends BaseRequest {

    public FundAmountRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7403);
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }

    public final String getExceedflag() {
        return dataSet != null ? dataSet.getString("exceedflag") : "";
    }
}
