/*
 * Reads a multi-row function-513 reply: getCount gives the number of rows, selectItem moves the
 * cursor, and the three getters read the selected row.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 现金宝预约查询（功能号 513）。
 */
public final class ClientInfoResponse extends BaseRequest {

    public ClientInfoResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(513);
    }

    public ClientInfoResponse() {
        super(513);
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final String getReserveBalance() {
        return dataSet != null ? dataSet.getString("reserve_balance") : "";
    }

    public final String getValidDate() {
        return dataSet != null ? dataSet.getString("valid_date") : "";
    }

    /**
     * Call selectItem(i) before the getters to read row i; without it, the getters read whatever
     * row the cursor is on.
     */
    public final int getCount() {
        return getRowCount();
    }

    public final void selectItem(int position) {
        setRowIndex(position);
    }
}
