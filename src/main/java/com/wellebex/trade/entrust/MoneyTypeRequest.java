/*
 * Outgoing function 9875 request with a single money_type field. The field is written by adding
 * the column, appending a row if the data set is empty, and storing the string. The setter does
 * nothing when there is no data set.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 9875 的批量代理转账计划撤销包
 */
public final class MoneyTypeRequest extends BaseRequest {

    public MoneyTypeRequest() {
        super(9875);
    }

    public final void setMoneyType(String moneyType) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("money_type", moneyType);
        }
    }
}
