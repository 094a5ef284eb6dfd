/*
 * Wraps a received buffer as function 7437 and adds no getters.
 */
package com.wellebex.sdk.comm.impl.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7437 的电子合同回包
 */
public final class EcontractPacket extends BaseRequest {

    public EcontractPacket(byte[] buffer) {
        super(buffer);
        setFunctionId(7437);
    }
}
