/*
 * Builds function 9051 requests, or wraps a reply buffer tagged with that id. Each setter adds one
 * string column to a single shared row, created by whichever setter runs first, and does nothing
 * when dataSet is null. No two setters share a column, and there are no getters.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借功能号 9051 的委托包（字段与同功能号的 CbpConferRefRequest 相同）
 */
public final class EntrustRequest extends BaseRequest {

    /**
     * The buffer constructor passes no id, so function 9051 is set after parsing.
     */
    public EntrustRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(9051);
    }

    public EntrustRequest() {
        super(9051);
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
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

    /**
     * The rate and term go in ref_rate and ref_term, the same names RateRequest uses for its query
     * and reply.
     */
    public final void setRate(String rate) {
        if (dataSet != null) {
            dataSet.addColumn("ref_rate");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ref_rate", rate);
        }
    }

    /**
     * The amount is passed through as text with no range check.
     */
    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", amount);
        }
    }

    public final void setDays(String days) {
        if (dataSet != null) {
            dataSet.addColumn("ref_term");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ref_term", days);
        }
    }

    /**
     * seat_no is present only if this method is called.
     */
    public final void setSeat(String seat) {
        if (dataSet != null) {
            dataSet.addColumn("seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("seat_no", seat);
        }
    }

    /**
     * If this is never called, no entrust_no column is added to the row.
     */
    public final void setEntrustNo(String entrustNo) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_no", entrustNo);
        }
    }
}
