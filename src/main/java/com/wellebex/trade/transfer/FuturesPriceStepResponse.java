/*
 * Wraps a received module 111, function 1510 reply. Two getters read price_step and step_unit with
 * "" as the fallback, and getResultSet returns the dataSet field itself, which may be null.
 */
package com.wellebex.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 期货（模块 111）功能号 1510 的合约价格步长查询回包
 */
public final class FuturesPriceStepResponse extends BaseRequest {

    public FuturesPriceStepResponse(byte[] buffer) {
        super(buffer);
        setModuleId(111);
        setFunctionId(1510);
    }

    public final String getPriceStep() {
        return dataSet != null ? dataSet.getString("price_step") : "";
    }

    public final String getStepUnit() {
        return dataSet != null ? dataSet.getString("step_unit") : "";
    }

    public final DatasetImpl getResultSet() {
        return dataSet;
    }
}
