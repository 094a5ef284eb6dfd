/*
 * Only wraps a received packet and tags it module 112, function 712; it adds no fields or getters
 * of its own.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 担保品划转应答（模块 112，功能号 712）。
 */
public final class BranchSeatRequest extends BaseRequest {

    public BranchSeatRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(712);
    }
}
