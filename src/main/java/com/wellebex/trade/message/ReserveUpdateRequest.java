/*
 * Builds the function 28412 packet from received bytes or from scratch. reserve_balance,
 * stock_code and valid_date go into one request row of the inherited dataSet. If dataSet is null,
 * every setter returns without doing anything.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 现金宝预约变更（功能号 28412）。
 */
public final class ReserveUpdateRequest extends BaseRequest {

    /**
     * The function number is set after super(bytes), so the object carries 28412 for the
     * byte-built case too.
     */
    public ReserveUpdateRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(28412);
    }

    public ReserveUpdateRequest() {
        super(28412);
    }

    public final void setReserveBalance(String value) {
        if (dataSet != null) {
            dataSet.addColumn("reserve_balance");
            // A row is appended only while the dataset is empty, so repeated setter calls fill one
            // row rather than adding new ones.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("reserve_balance", value);
        }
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

    public final void setValidDate(String value) {
        if (dataSet != null) {
            dataSet.addColumn("valid_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("valid_date", value);
        }
    }
}
