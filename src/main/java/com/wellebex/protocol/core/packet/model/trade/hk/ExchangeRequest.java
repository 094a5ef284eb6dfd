/*
 * Builds an outgoing function 7766 request whose only field is exchange_type, written into the
 * dataset's first row.
 */
package com.wellebex.protocol.core.packet.model.trade.hk;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 港股通功能号 7766 的证券代码查询包，按交易类别查询
 */
public final class ExchangeRequest extends BaseRequest {

    public ExchangeRequest() {
        super(7766);
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        // A null dataSet drops the value; otherwise the row is appended only when none exists yet.
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }
}
