/*
 * Wraps a received byte buffer as a simple packet and then stamps it with function id 10492.
 */
package com.wellebex.sdk.common.business.packet.trade.otc;

import com.wellebex.common.net.packet.core.request.SimpleRequestBase;

/**
 * 场外交易（模块 5003）功能号 10492 的委托回包，读委托号
 */
public final class OtcEntrustRequest extends SimpleRequestBase {

    public OtcEntrustRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(10492);
    }
}
