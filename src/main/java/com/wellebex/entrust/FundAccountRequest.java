/*
 * Packet for function 7411, built empty for sending or from received bytes; the byte constructor
 * sets 7411 afterwards, whatever id the buffer carried.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7411 的基金份额查询；回包为查询格式（前两行为标题和字段名），每行一只持有的基金
 */
public final class FundAccountRequest extends BaseRequest {

    public FundAccountRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7411);
    }

    public FundAccountRequest() {
        super(7411);
    }
}
