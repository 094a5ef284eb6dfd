/*
 * Reads a function-28525 reply row by row, taking exchange_type and enable_amount from each row
 * through the base getString.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 新股申购额度应答（功能号 28525）：每行一个交易类别及其可申购数量。
 */
public final class ExchangeQuery extends BaseRequest {

    public ExchangeQuery(byte[] bytes) {
        super(bytes);
        setFunctionId(28525);
    }

    public ExchangeQuery() {
        super(28525);
    }

    /**
     * Unlike the other messages, these getters call the base getString directly and do no dataset
     * null check here.
     */
    public final String getExchangeType() {
        return getString("exchange_type");
    }

    public final String getEnableAmount() {
        return getString("enable_amount");
    }
}
