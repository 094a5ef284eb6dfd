/*
 * Wraps a module 112, function 700 reply buffer and exposes its quota field, the whole dataset and
 * its row count.
 */
package com.wellebex.sdk.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 信用交易（模块 112）功能号 700 的融资融券额度回包
 */
public final class CreditQuotaResponse extends BaseRequest {

    public CreditQuotaResponse(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(700);
    }

    public final String getQuota() {
        // Returns an empty string, not null, when no dataset exists.
        return dataSet != null ? dataSet.getString("quota") : "";
    }

    public final DatasetImpl getData() {
        return dataSet;
    }

    public final int getCount() {
        return getRowCount();
    }
}
