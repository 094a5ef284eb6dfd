/*
 * Queries new-share info with function 107, filtering by a stock_code column in the single request
 * row. Each reply row is one new share.
 */
package com.wellebex.trade.query2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 新股信息查询（功能号 107）：应答每行一只新股。
 */
public final class LastPriceRequest extends BaseRequest {

    public LastPriceRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(107);
    }

    public LastPriceRequest() {
        super(107);
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    /**
     * Reads the last_price column, or returns an empty string when there is no dataset.
     */
    public final String getLastPrice32() {
        return dataSet != null ? dataSet.getString("last_price") : "";
    }
}
