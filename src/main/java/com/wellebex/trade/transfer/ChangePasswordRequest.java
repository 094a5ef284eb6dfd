/*
 * Wraps a received function 28018 reply; it adds no fields of its own, so it is read only through
 * the superclass.
 */
package com.wellebex.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28018 的修改密码回包（资金密码）
 */
public final class ChangePasswordRequest extends BaseRequest {

    public ChangePasswordRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28018);
    }
}
