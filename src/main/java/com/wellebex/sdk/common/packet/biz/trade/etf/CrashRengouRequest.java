/*
 * Builds or wraps the function 9835 ETF cash-subscription entrust, filling exchange type, account,
 * ETF code, amount and entrust type into one data row. The byte-array constructor adopts a
 * received buffer and reassigns the function id, while the no-argument one starts a fresh packet.
 * All setters share the same null guard, column step and single-row step.
 */
package com.wellebex.sdk.common.packet.biz.trade.etf;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * ETF 现金认购委托包（功能号 9835）
 */
public final class CrashRengouRequest extends BaseRequest {

    public CrashRengouRequest(byte[] buffer) {
        super(buffer);
        // Set after super(buffer), so the id is 9835 regardless of what the buffer held.
        setFunctionId(9835);
    }

    public CrashRengouRequest() {
        super(9835);
    }

    /**
     * Overrides the inherited exchange type setter with the same single-row write as the others.
     */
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

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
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
     * The amount is sent as a string, so any formatting or range checks are left to the caller.
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    public final void setEntrustType(String entrustType) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_type", entrustType);
        }
    }
}
