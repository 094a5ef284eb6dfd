package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 按日期范围查询
 */
public final class DateRangeRequest extends BizPacket {

    /**
     * 构造函数
     */
    public DateRangeRequest() {
        // Function number 9091; ExchangeDateRangeRequest has the same fields under 9090, so the
        // number is the only difference.
        super(9091);
    }

    /**
     * 设置开始日期
     * @param beginDate 开始日期
     */
    public final void setBeginDate(String beginDate) {
        if (packet != null) {
            // A record is added only at status 0, so both dates and the exchange type land in one
            // record.
            packet.locate("begin_date");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            // The date string is sent as given, with no check that it precedes the end date.
            packet.setString("begin_date", beginDate);
        }
    }

    /**
     * 设置结束日期
     * @param endDate 结束日期
     */
    public final void setEndDate(String endDate) {
        if (packet != null) {
            packet.locate("end_date");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("end_date", endDate);
        }
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (packet != null) {
            packet.locate("exchange_type");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("exchange_type", exchange_type);
        }
    }






    /**
     * 获取客户代号
     * @return 客户代号
     */
    @Override
    public final String getClientId() {
        // Empty string without a packet, never null.
        return packet != null ? packet.getString("client_id") : "";
    }

    /**
     * 获取资金帐号
     * @return 资金帐号
     */
    @Override
    public final String getFundAccount() {
        return packet != null ? packet.getString("fund_account") : "";
    }

}
