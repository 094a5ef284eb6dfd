/*
 * Reads valid_date from a received buffer with function id 28413. getCount and hasNext delegate to
 * getRowCount and moveToNext, so callers loop on hasNext and read getValidDate on each step.
 */
package com.wellebex.sdk.data.biz.trade.fund.cash;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28413 的预约取款有效日期回包；hasNext 移到下一行并返回是否还有行
 */
public final class StockValidDateResponse extends BaseRequest {

    public StockValidDateResponse(byte[] buffer) {
        super(buffer);
        setFunctionId(28413);
    }

    public final String getValidDate() {
        return dataSet != null ? dataSet.getString("valid_date") : "";
    }

    public final int getCount() {
        return getRowCount();
    }

    public final boolean hasNext() {
        return moveToNext();
    }
}
