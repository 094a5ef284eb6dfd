/*
 * Builds an outgoing function 7768 request carrying market and exchange_type in a single dataset
 * row.
 */
package com.wellebex.protocol.core.packet.model.trade.hk;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 港股通功能号 7768 的可撤单委托查询包
 */
public final class WithdrawRequest extends BaseRequest {

    public WithdrawRequest() {
        super(7768);
    }

    /**
     * Adds the market column, appends a row only if none exists, and then stores the value. It is
     * a no-op when dataSet is null.
     */
    public final void setMarket(String market) {
        if (dataSet != null) {
            dataSet.addColumn("market");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("market", market);
        }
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
}
