/*
 * Builds a query with code 9092 from begin_date, end_date and exchange_type, and reads client_id
 * and fund_account back. It has the same setters and getters as the 9093 query; only the code
 * passed to super tells the two apart.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按日期区间查询
 */
public final class FundDateRangeHistoryQuery extends BaseRequest {

    /**
     * 用于请求的构造函数
     */
    public FundDateRangeHistoryQuery() {
        super(9092);
    }

    /**
     * 设置 开始日期
     */
    public final void setBeginDate(String begin_date) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
            // Appends a row only on an empty data set, so setting both dates and the exchange type
            // in any order appends one row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("begin_date", begin_date);
        }
    }

    /**
     * 设置 结束日期
     */
    public final void setEndDate(String end_date) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("end_date", end_date);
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
     * 获取 资金账号
     *
     * @return fund_account
     */
    @Override
    public final String getFundAccount() {
        // Returns "" when there is no data set, otherwise the fund_account value from getValue.
        if (dataSet != null) {
            return dataSet.getValue("fund_account");
        }
        return "";
    }
}
