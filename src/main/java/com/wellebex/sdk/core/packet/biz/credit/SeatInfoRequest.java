/*
 * Wraps a received buffer and then sets function id 28036; it declares no accessors of its own.
 */
package com.wellebex.sdk.core.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28036 的席位信息回包
 */
public final class SeatInfoRequest extends BaseRequest {

    public SeatInfoRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28036);
    }
}
