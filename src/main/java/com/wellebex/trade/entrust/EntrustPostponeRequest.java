/*
 * Packet for function 7702, either built empty or decoded from bytes, with the function id set to
 * 7702 after parsing.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购委托（功能号 7702）。
 */
public final class EntrustPostponeRequest extends BaseRequest {

    public EntrustPostponeRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(7702);
    }

    public EntrustPostponeRequest() {
        super(7702);
    }
}
