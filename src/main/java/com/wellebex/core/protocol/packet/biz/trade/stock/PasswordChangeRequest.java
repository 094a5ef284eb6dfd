/*
 * Wraps a received buffer as a function 201 reply, setting only the function id after the base
 * constructor. It has no request constructor.
 */
package com.wellebex.core.protocol.packet.biz.trade.stock;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 201 的修改密码回包
 */
public final class PasswordChangeRequest extends BaseRequest {

    public PasswordChangeRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(201);
    }
}
