/*
 * Sends a module 103, function 28900 query and reads enable_amount from the reply. Its setters
 * write through the superclass's setField instead of touching the dataSet directly.
 */
package com.wellebex.trade.request.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * LOF 可用数量查询（模块 103，功能号 28900）。
 */
public final class EnableAmountRequest extends BaseRequest {

    public EnableAmountRequest(byte[] bytes) {
        super(bytes);
        // Both ids are set after parsing, so a received packet carries the same module and
        // function as one built by the no-argument constructor.
        setModuleId(103);
        setFunctionId(28900);
    }

    public EnableAmountRequest() {
        super(103, 28900);
    }

    public final void setStockAccount(String value) {
        setField("stock_account", value);
    }

    public final void setEntrustProp(String value) {
        setField("entrust_prop", value);
    }

    public final void setStockCode(String value) {
        setField("stock_code", value);
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
