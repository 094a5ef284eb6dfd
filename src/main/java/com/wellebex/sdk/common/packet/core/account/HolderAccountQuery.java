package com.wellebex.sdk.common.packet.core.account;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 股东账户查询应答（功能号 407）。
 */
public final class HolderAccountQuery extends BaseRequest {

    public HolderAccountQuery(byte[] bytes) {
        super(bytes);
        setFunctionId(407);
    }

    public HolderAccountQuery() {
        super(407);
    }

    public final String getStockAccount() {
        return dataSet != null ? dataSet.getString("stock_account") : "";
    }

    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    public final String getSeatNo() {
        return dataSet != null ? dataSet.getString("seat_no") : "";
    }

    /** 应答为查询形式（同 QueryResult）：前两行为标题与字段名，股东账户从第三行起 */
    @Override
    public final int getRowCount() {
        return super.getRowCount() - 2;
    }

    @Override
    public final void clear() {
        super.clear();
        super.moveToNext();
        super.moveToNext();
    }

    @Override
    public final void setRowIndex(int row) {
        super.setRowIndex(row + 2);
    }
}
