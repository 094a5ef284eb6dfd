/*
 * Reads a function 407 holder-account answer: the getters pull stock_account, exchange_type and
 * seat_no from the data set built from the bytes.
 */
package com.wellebex.sdk.common.packet.core.account;

import com.wellebex.common.net.packet.core.request.QueryFormRequest;

/**
 * 股东账户查询应答（功能号 407）。
 */
public final class HolderAccountQuery extends QueryFormRequest {

    public HolderAccountQuery(byte[] bytes) {
        super(bytes);
        setFunctionId(407);
    }

    public HolderAccountQuery() {
        super(407);
    }

    public final String getStockAccount() {
        // Returns an empty string, not null, when no data set exists.
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }
}
