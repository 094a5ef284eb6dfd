/*
 * Builds the function 7604 fund split order, filling exchange type, stock account, fund code and
 * amount into one dataset row. All setters share one pattern: add the column, append a row only
 * when none exists, then write the string. They do nothing when there is no dataset.
 */
package com.wellebex.sdk.packet.biz.trade.stock.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7604 的基金分拆委托包
 */
public final class FundSplitPacket extends BaseRequest {

    public FundSplitPacket() {
        super(7604);
    }

    /**
     * Overrides the base setter so the exchange type is written into this request's own dataset.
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

    public final void setFundCode(String fundCode) {
        if (dataSet != null) {
            dataSet.addColumn("fund_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_code", fundCode);
        }
    }

    /**
     * The amount goes into the entrust_amount column, not a column named amount.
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
}
