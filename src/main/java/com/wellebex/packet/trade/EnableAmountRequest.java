/*
 * Builds a module 112, function 701 query from entrust property, money type and stock code, and
 * reads the reply's enable and enable-return amounts as text.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用账户可还券／可划转数量查询（模块 112，功能号 701）。
 */
public final class EnableAmountRequest extends BaseRequest {

    public EnableAmountRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(701);
    }

    public EnableAmountRequest() {
        super(112, 701);
    }

    /**
     * Writes through the inherited setField rather than touching the dataset directly, as the
     * other request packets here do.
     */
    public final void setEntrustProp(String value) {
        setField("entrust_prop", value);
    }

    public final void setMoneyType(String value) {
        setField("money_type", value);
    }

    public final void setStockCode(String value) {
        setField("stock_code", value);
    }

    /** 可用（可划转）数量 */
    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    /** 可还数量 */
    public final String getEnableReturnAmount() {
        return dataSet != null ? dataSet.getString("enable_return_amount") : "";
    }
}
