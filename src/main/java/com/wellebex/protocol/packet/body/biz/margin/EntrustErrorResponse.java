/*
 * Wraps a received buffer as function 301 and reads error_no and enable_amount, returning an empty
 * string while the dataset is null.
 */
package com.wellebex.protocol.packet.body.biz.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 301 的委托确认回包
 */
public final class EntrustErrorResponse extends BaseRequest {

    public EntrustErrorResponse(byte[] buffer) {
        super(buffer);
        setFunctionId(301);
    }

    /**
     * The getter name differs from its column: it reads error_no.
     */
    public final String getStatusCode() {
        return dataSet != null ? dataSet.getString("error_no") : "";
    }

    /**
     * Reads enable_amount, the same column that FuturesEntrustCheckResponse.getEnableAmount reads.
     */
    public final String getAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
