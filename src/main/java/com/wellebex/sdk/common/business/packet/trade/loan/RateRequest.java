/*
 * Builds function 9003 queries by stock code, type, term and entrust way, and reads ref_rate from
 * a reply wrapped by the buffer constructor. Each setter adds one string column to a single row
 * made by the first call, and skips when dataSet is null.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借功能号 9003 的利率查询包（字段与同功能号的 RefRateRequest 相同）
 */
public final class RateRequest extends BaseRequest {

    /**
     * Function 9003 is set after parsing, because this super call has no id.
     */
    public RateRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(9003);
    }

    public RateRequest() {
        super(9003);
    }

    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    public final void setType(String type) {
        if (dataSet != null) {
            dataSet.addColumn("ref_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ref_type", type);
        }
    }

    /**
     * The term goes in ref_term, the same column the 9051 EntrustRequest uses for its days.
     */
    public final void setDays(String days) {
        if (dataSet != null) {
            dataSet.addColumn("ref_term");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ref_term", days);
        }
    }

    public final void setEntrustWay(String entrustWay) {
        if (dataSet != null) {
            dataSet.addColumn("op_entrust_way");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("op_entrust_way", entrustWay);
        }
    }

    /**
     * Returns an empty string when there is no dataset.
     */
    public final String getRate() {
        return dataSet != null ? dataSet.getString("ref_rate") : "";
    }
}
