/*
 * Builds a query with code 9057 that sends only exchange_type and reads client_id and fund_account
 * back from the inherited data set. Both getters return "" when dataSet is null.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按交易所类型查询，回包含客户号与资金帐号
 */
public final class FundClientQuery extends BaseRequest {

    /**
     * 用于请求的构造函数
     */
    public FundClientQuery() {
        super(9057);
    }

    /**
     * 设置 交易所类型
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                // Makes sure one row exists before the value is set, appending it only when the
                // count is zero.
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", exchange_type);
        }
    }

    /**
     * 获取 客户号
     *
     * @return client_id
     */
    @Override
    public final String getClientId() {
        if (dataSet != null) {
            return dataSet.getValue("client_id");
        }
        return "";
    }

    /**
     * 获取 资金帐号
     *
     * @return fund_account
     */
    @Override
    public final String getFundAccount() {
        if (dataSet != null) {
            return dataSet.getValue("fund_account");
        }
        return "";
    }
}
