/*
 * Reads enable_amount from a function-301 reply, or hands out the whole dataset.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 可委托数量应答（功能号 301）。
 */
public final class EnableAmount extends BaseRequest {

    public EnableAmount(byte[] bytes) {
        super(bytes);
        setFunctionId(301);
    }

    public EnableAmount() {
        super(301);
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    /**
     * Returns the packet's own dataset reference, which may be null. Changes made through it
     * change this packet.
     */
    public final DatasetImpl getData() {
        return dataSet;
    }
}
