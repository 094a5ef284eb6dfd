/*
 * Function 9090 request. setBeginDate, setEndDate and setExchangeType fill begin_date, end_date
 * and exchange_type in one row of the inherited data set, and the overridden getters read
 * client_id and fund_account back. Unlike the function 9091 request in this package, it has no
 * setStartDate alias.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按交易类别和日期范围查询
 */
public final class ExchangeDateRangeRequest extends BaseRequest {

    /**
     * 构造函数
     */
    public ExchangeDateRangeRequest() {
        super(9090);
    }

    /**
     * 设置开始日期
     * @param beginDate 开始日期
     */
    public final void setBeginDate(String beginDate) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
            // A row is appended only when the data set has none, so the three setters may be
            // called in any order.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("begin_date", beginDate);
        }
    }

    /**
     * 设置结束日期
     * @param endDate 结束日期
     */
    public final void setEndDate(String endDate) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("end_date", endDate);
        }
    }

    /** {@inheritDoc} */
    @Override
    public final void setExchangeType(String exchange_type) {
        // A null data set makes this call a no-op.
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", exchange_type);
        }
    }






    /**
     * 获取客户代号
     * @return 客户代号
     */
    @Override
    public final String getClientId() {
        // Returns an empty string when there is no data set, and otherwise the stored client_id.
        return dataSet != null ? dataSet.getString("client_id") : "";
    }

    /**
     * 获取资金帐号
     * @return 资金帐号
     */
    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

}
