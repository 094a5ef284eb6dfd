/*
 * Builds a query with code 28365 holding begin_date, end_date and exchange_type, and reads
 * client_id from the data set. It has only the no-argument constructor. The dates are passed
 * through as given strings, so their format and the order of begin and end are left to the caller.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按日期区间查询，回包含客户号
 */
public final class ClientDateRangeQuery extends BaseRequest {

    /**
     * 用于请求的构造函数
     */
    public ClientDateRangeQuery() {
        super(28365);
    }

    /**
     * 设置 开始日期
     */
    public final void setBeginDate(String begin_date) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
            // Creates the row on first use; later setters see a non-zero count and reuse it.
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
        // Yields "" when dataSet is null.
        if (dataSet != null) {
            return dataSet.getValue("client_id");
        }
        return "";
    }
}
