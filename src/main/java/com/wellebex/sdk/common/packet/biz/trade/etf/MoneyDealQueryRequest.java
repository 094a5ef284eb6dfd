/*
 * Builds a function 28530 query whose one filter, deal_type, is written by setDealType into a
 * single row created on first use.
 */
package com.wellebex.sdk.common.packet.biz.trade.etf;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 货币 ETF 成交查询包（功能号 28530）
 */
public final class MoneyDealQueryRequest extends BaseRequest {

    public MoneyDealQueryRequest() {
        super(28530);
    }

    public final void setDealType(String dealType) {
        // A null dataSet drops the filter without any signal.
        if (dataSet != null) {
            dataSet.addColumn("deal_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("deal_type", dealType);
        }
    }
}
