/*
 * Wraps a received module 18, function 9111 reply. It can only be built from bytes and declares no
 * accessors.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权委托应答（模块 18，功能号 9111），带委托编号。
 */
public final class OptionEntrustRequest extends BaseRequest {

    public OptionEntrustRequest(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(9111);
    }
}
