/*
 * Function 9091 request for a date range. begin_date, end_date and exchange_type are written into
 * one shared row of the inherited data set, and client_id and fund_account are read back.
 * setStartDate only forwards to setBeginDate.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按日期范围查询
 */
public final class DateRangeRequest extends BaseRequest {

    /**
     * 构造函数
     */
    public DateRangeRequest() {
        super(9091);
    }

    /**
     * 设置开始日期
     * @param beginDate 开始日期
     */
    public final void setBeginDate(String beginDate) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
            // The first setter to run on an empty data set adds the row, and later setters reuse
            // it.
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

    /** 
     * {@inheritDoc}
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
     * 获取客户代号
     * @return 客户代号
     */
    @Override
    public final String getClientId() {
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

    /*
     * 与 setBeginDate 相同
     */
    public final void setStartDate(String value) {
        // Writes the begin_date column, not a start_date column. Calling setStartDate and then
        // setBeginDate therefore leaves only the second value in begin_date.
        setBeginDate(value);
    }
}
