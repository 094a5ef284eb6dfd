/*
 * Wraps a holdings reply decoded from raw bytes: each getter reads one named column from the data
 * set's current row, and returns an empty string when the packet has no data set.
 */
package com.wellebex.sdk.packet.protocol.biz.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 证券持仓查询应答：每行一条持仓（证券代码、股东账号、持有人信息）。
 */
public final class StockHoldingPacket extends BaseRequest {

    public StockHoldingPacket(byte[] data) {
        super(data);
    }

    /**
     * 证券代码
     */
    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    /**
     * 股东账号
     */
    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    /**
     * 持有人信息
     */
    public final String getHolderInfo() {
        return dataSet != null ? dataSet.getString("holder_info") : "";
    }
}
