/*
 * Builds a query with code 28364 whose only input is exchange_type and whose only getter reads
 * client_id back, giving "" when there is no data set.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按交易所类型查询，回包含客户号
 */
public final class ClientExchangeQuery extends BaseRequest {

    /**
     * 用于请求的构造函数
     */
    public ClientExchangeQuery() {
        super(28364);
    }

    /**
     * 设置 交易所类型
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Appends the row the value needs when the data set has none yet.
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
        if (dataSet != null) {
            return dataSet.getValue("client_id");
        }
        return "";
    }
}
