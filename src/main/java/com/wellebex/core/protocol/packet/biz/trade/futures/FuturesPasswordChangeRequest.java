/*
 * Wraps a received buffer as a module 111, function 201 reply, setting both ids after the base
 * constructor. It has no constructor for building a request.
 */
package com.wellebex.core.protocol.packet.biz.trade.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货（模块 111）功能号 201 的修改密码回包
 */
public final class FuturesPasswordChangeRequest extends BaseRequest {

    public FuturesPasswordChangeRequest(byte[] buffer) {
        super(buffer);
        setModuleId(111);
        setFunctionId(201);
    }
}
