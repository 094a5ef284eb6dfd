/*
 * Wraps a received buffer as a module 112, function 201 reply, setting both ids after the base
 * constructor. It has no constructor for building a request.
 */
package com.wellebex.core.protocol.packet.biz.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 201 的修改密码回包
 */
public final class MarginPasswordChangeRequest extends BaseRequest {

    public MarginPasswordChangeRequest(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(201);
    }
}
