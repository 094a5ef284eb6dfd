/*
 * Wraps a received buffer as function 710030 and defines no getters of its own, so fields are
 * reached only through what BaseRequest offers.
 */
package com.wellebex.protocol.message.packet.biz.trade.stock;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 客户号应答（功能号 710030），带客户号与资金账号。
 */
public final class UserInfoResponse extends BaseRequest {

    public UserInfoResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(710030);
    }
}
