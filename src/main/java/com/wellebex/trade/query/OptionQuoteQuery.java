/*
 * Wraps a module 18, function 395 quote reply built from bytes. It exposes the last, open and
 * close prices as strings, which are empty when no dataset exists.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权合约行情应答（模块 18，功能号 395）。
 */
public final class OptionQuoteQuery extends BaseRequest {

    public OptionQuoteQuery(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(395);
    }

    public final String getLastPrice() {
        return dataSet != null ? dataSet.getString("last_price") : "";
    }

    public final String getOpenPrice() {
        return dataSet != null ? dataSet.getString("open_price") : "";
    }

    public final String getClosePrice() {
        return dataSet != null ? dataSet.getString("close_price") : "";
    }
}
