/*
 * Reads stock account, stock code and holder info from a received module 112, function 403 packet.
 * Each getter returns an empty string when there is no dataset.
 */
package com.wellebex.sdk.packet.protocol.biz.margin.guarantee;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 403 的持仓回包
 */
public final class MarginHoldingPacket extends BaseRequest {

    /**
     * The ids are set after the base constructor takes the buffer, so they apply whatever the
     * buffer held.
     */
    public MarginHoldingPacket(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(403);
    }

    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final String getHolderInfo() {
        return dataSet != null ? dataSet.getString("holder_info") : "";
    }
}
