/*
 * Wraps a received function-302 buffer and exposes its dataset directly. There is no constructor
 * for building one.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 委托应答（功能号 302），带委托编号。
 */
public final class EntrustCancelResponse extends BaseRequest {

    public EntrustCancelResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(302);
    }

    /**
     * Returns the live dataset reference, possibly null.
     */
    public final DatasetImpl getData() {
        return dataSet;
    }
}
