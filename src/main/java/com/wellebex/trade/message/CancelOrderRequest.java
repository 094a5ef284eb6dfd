/*
 * Only decodes a received buffer. It pins module 112 and function 718, then exposes three reply
 * columns.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 担保品解冻应答（模块 112，功能号 718）。
 */
public final class CancelOrderRequest extends BaseRequest {

    /**
     * Both ids are set after parsing, which overrides whatever the buffer header held.
     */
    public CancelOrderRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(718);
    }

    /**
     * Each getter returns "" when the dataset is null, or else the named column of the current
     * row.
     */
    public final String getCurrentAmount() {
        return dataSet != null ? dataSet.getString("current_amount") : "";
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
