/*
 * Sends a query with code 9056 keyed by compact_id and exchange_type, and exposes seven fields
 * read from the same inherited dataSet: client_id, compact_amount, compact_id, exchange_type,
 * fund_account, init_date and stock_account. The byte[] constructor builds an instance from
 * received bytes and then sets the same code, so both kinds of instance are read through the same
 * getters.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 合约数量查询
 */
public final class CompactAmountQuery extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public CompactAmountQuery(byte[] data) {
        super(data);
        // Applied after the bytes are loaded, so the object carries 9056 like one built for
        // sending.
        setFunctionId(9056);
    }

    /**
     * 用于请求的构造函数
     */
    public CompactAmountQuery() {
        super(9056);
    }

    /**
     * 设置 合约编号
     */
    public final void setCompactId(String compact_id) {
        if (dataSet != null) {
            dataSet.addColumn("compact_id");
            // Creates the single row on the first setter call; the second setter finds it and
            // appends none.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("compact_id", compact_id);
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
        if (dataSet != null) {
            return dataSet.getValue("client_id");
        }
        return "";
    }

    /**
     * 获取 合约数量
     *
     * @return compact_amount
     */
    public final String getCompactAmount() {
        // Every getter returns "" when dataSet is null, so callers get an empty string rather than
        // a null reference before any data set exists.
        if (dataSet != null) {
            return dataSet.getValue("compact_amount");
        }
        return "";
    }

    /**
     * 获取 合约编号
     *
     * @return compact_id
     */
    public final String getCompactId() {
        // Reads the same compact_id column that setCompactId writes.
        if (dataSet != null) {
            return dataSet.getValue("compact_id");
        }
        return "";
    }

    /**
     * 获取 交易所类型
     *
     * @return exchange_type
     */
    public final String getExchangeType() {
        // Reads the same exchange_type column that setExchangeType writes.
        if (dataSet != null) {
            return dataSet.getValue("exchange_type");
        }
        return "";
    }

    /**
     * 获取 资金帐户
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

    /**
     * 获取 初始交易日
     *
     * @return init_date
     */
    public final String getInitDate() {
        if (dataSet != null) {
            return dataSet.getValue("init_date");
        }
        return "";
    }

    /**
     * 获取 股东帐户
     *
     * @return stock_account
     */
    public final String getStockAccount() {
        if (dataSet != null) {
            return dataSet.getValue("stock_account");
        }
        return "";
    }
}
