/*
 * Builds a function-28503 request with product code, expiry date and reserve amount in one row,
 * and exposes the reply dataset as a whole.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 功能号 28503 的预留资金设置包
 */
public final class FundExpiryRequest extends BaseRequest {

    /**
     * Parses the buffer, then forces the function id to 28503.
     */
    public FundExpiryRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28503);
    }

    public FundExpiryRequest() {
        super(28503);
    }

    /**
     * Appends the first row only when none exists, then writes product_code. A null dataset makes
     * this a no-op.
     */
    public final void setProductCode(String productCode) {
        if (dataSet != null) {
            dataSet.addColumn("product_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("product_code", productCode);
        }
    }

    /**
     * The date string is stored exactly as given, with no format check.
     */
    public final void setExpiryDate(String expiryDate) {
        if (dataSet != null) {
            dataSet.addColumn("expiry_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("expiry_date", expiryDate);
        }
    }

    /**
     * The reserve amount is written as text into reserve_amount.
     */
    public final void setReserveAmount(String reserveAmount) {
        if (dataSet != null) {
            dataSet.addColumn("reserve_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("reserve_amount", reserveAmount);
        }
    }

    /**
     * Returns the packet's own dataset reference, which may be null.
     */
    public final DatasetImpl getResponseData() {
        return dataSet;
    }
}
