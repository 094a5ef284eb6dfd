/*
 * Sends function 512 with a single stock_code column in one request row. Without a dataset, the
 * setter silently does nothing.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 现金宝预约取消（功能号 512）。
 */
public final class StockCodeRequest extends BaseRequest {

    public StockCodeRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(512);
    }

    public StockCodeRequest() {
        super(512);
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
}
