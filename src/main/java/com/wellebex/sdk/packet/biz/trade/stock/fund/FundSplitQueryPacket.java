/*
 * Builds the function 7610 query for how much of a fund can be split, keyed by exchange type,
 * stock account and fund code held in one dataset row.
 */
package com.wellebex.sdk.packet.biz.trade.stock.fund;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7610 的基金可分拆数量查询包
 */
public final class FundSplitQueryPacket extends BaseRequest {

    public FundSplitQueryPacket() {
        super(7610);
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Appending only when the dataset is empty makes the first setter create the row the
            // others share. A missing dataset turns every setter into a no-op.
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
}
