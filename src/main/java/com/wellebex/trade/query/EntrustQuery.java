/*
 * Wraps a received module 18, function 9131 reply. It can only be built from bytes and adds no
 * accessors.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权备兑委托应答（模块 18，功能号 9131），带委托编号。
 */
public final class EntrustQuery extends BaseRequest {

    public EntrustQuery(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(9131);
    }
}
