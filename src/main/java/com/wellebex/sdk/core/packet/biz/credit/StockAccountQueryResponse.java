/*
 * Wraps a received buffer and sets function id 28035 after super has read it. The getters take no
 * row index, so with several account rows they read whichever row dataSet is positioned on; each
 * returns an empty string when there is no dataSet.
 */
package com.wellebex.sdk.core.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28035 的股东账户查询回包；每行一个股东账户
 */
public final class StockAccountQueryResponse extends BaseRequest {

    public StockAccountQueryResponse(byte[] buffer) {
        super(buffer);
        setFunctionId(28035);
    }

    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    public final String getMarketType() {
        return dataSet != null ? dataSet.getString("market_type") : "";
    }

    public final String getSeatType() {
        return dataSet != null ? dataSet.getString("seat_type") : "";
    }

    public final String getShareholderCode() {
        return dataSet != null ? dataSet.getString("shareholder_code") : "";
    }

    public final String getPassword() {
        return dataSet != null ? dataSet.getString("password") : "";
    }
}
