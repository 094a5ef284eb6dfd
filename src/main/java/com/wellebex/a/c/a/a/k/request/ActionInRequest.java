/*
 * Builds an outgoing request with code 9055 that sends action_in and exchange_type, and reads
 * client_id and fund_account back from the same inherited dataSet. Each setter adds its column and
 * creates a row when none exists, so the setters can be called in any order.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 带 action_in 参数的请求
 */
public final class ActionInRequest extends BaseRequest {

    /**
     * 用于请求的构造函数
     */
    public ActionInRequest() {
        super(9055);
    }

    /**
     * 设置 action_in
     */
    public final void setActionIn(String action_in) {
        if (dataSet != null) {
            dataSet.addColumn("action_in");
            // Appends a row only when the data set is empty, so the value has a row to go into. A
            // later setter sees a count above zero and adds no second row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("action_in", action_in);
        }
    }

    /**
     * 设置 交易所类型
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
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
        // Returns "" rather than null when there is no data set.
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
