/*
 * Reads reserve_balance, begin_time and end_time from the current row of a function-28504 reply.
 * getResponseData gives the whole dataset, which is the only way to reach columns without a
 * getter, such as flag.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 功能号 28504 的预留资金查询包；每行的状态标志列为 flag
 */
public final class FundModifyRequest extends BaseRequest {

    public FundModifyRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28504);
    }

    public FundModifyRequest() {
        super(28504);
    }

    /**
     * Returns "" when the dataset is null.
     */
    public final String getReserveBalance() {
        return dataSet != null ? dataSet.getString("reserve_balance") : "";
    }

    public final String getBeginTime() {
        return dataSet != null ? dataSet.getString("begin_time") : "";
    }

    public final String getEndTime() {
        return dataSet != null ? dataSet.getString("end_time") : "";
    }

    /**
     * Returns the shared dataset reference rather than a copy.
     */
    public final DatasetImpl getResponseData() {
        return dataSet;
    }
}
