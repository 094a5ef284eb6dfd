/*
 * Serves module 111, function 301, either wrapping a received buffer or starting an empty request,
 * and reads enable_amount.
 */
package com.wellebex.sdk.comm.biz.packet.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货委托检查应答（模块 111，功能号 301）。
 */
public final class FuturesEntrustCheckResponse extends BaseRequest {

    public FuturesEntrustCheckResponse(byte[] bytes) {
        super(bytes);
        // Module and function ids are both set after the base constructor has taken the buffer.
        setModuleId(111);
        setFunctionId(301);
    }

    public FuturesEntrustCheckResponse() {
        super(111, 301);
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
