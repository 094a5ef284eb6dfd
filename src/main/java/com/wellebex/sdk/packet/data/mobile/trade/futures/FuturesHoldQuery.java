/*
 * Builds the module 111, function 1503 futures holding query, either empty or from bytes, with
 * contract_code and position_str written to one dataset row.
 */
package com.wellebex.sdk.packet.data.mobile.trade.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货持仓查询（模块 111，功能号 1503）。
 */
public final class FuturesHoldQuery extends BaseRequest {

    /**
     * The ids are set after the base constructor takes the bytes, so they end up as 111 and 1503
     * whatever the bytes held.
     */
    public FuturesHoldQuery(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(1503);
    }

    public FuturesHoldQuery() {
        super(111, 1503);
    }

    public final void setContractCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("contract_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contract_code", value);
        }
    }

    public final void setPositionStr(String value) {
        if (dataSet != null) {
            dataSet.addColumn("position_str");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("position_str", value);
        }
    }
}
