/*
 * Decodes a futures client-data reply, setting module 111 and function 415 after the base
 * constructor has parsed the bytes; it adds no accessors of its own.
 */
package com.wellebex.sdk.protocol.packet.trade.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货客户资料应答（模块 111，功能号 415）。
 */
public final class AccountResponse extends BaseRequest {

    public AccountResponse(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(415);
    }
}
