/*
 * Wraps a received buffer as function 7765 and hands the parsed dataset straight to callers.
 */
package com.wellebex.protocol.core.packet.model.trade.hk;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 港股通撤单应答（功能号 7765）。
 */
public final class WithdrawResponse extends BaseRequest {

    public WithdrawResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(7765);
    }

    /**
     * Returns the dataSet field itself, which may be null, so callers share the packet's own
     * object.
     */
    public final DatasetImpl getResult() {
        return dataSet;
    }

    /**
     * Only calls the inherited clear(); it reads nothing from the dataset.
     */
    public final void parseResult() {
        clear();
    }
}
