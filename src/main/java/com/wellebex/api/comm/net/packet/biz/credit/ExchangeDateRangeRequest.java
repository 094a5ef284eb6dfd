package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 按交易类别和日期范围查询
 */
public final class ExchangeDateRangeRequest extends BizPacket {

    /**
     * 构造函数
     */
    public ExchangeDateRangeRequest() {
        // Function number 9090 is what tells this apart from DateRangeRequest, which uses 9091
        // with the same fields.
        super(9090);
    }

    /**
     * 设置开始日期
     * @param beginDate 开始日期
     */
    public final void setBeginDate(String beginDate) {
        if (packet != null) {
            // The first setter adds the record; the rest write into it because status is no longer
            // 0.
            packet.locate("begin_date");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            // Dates go out as given strings, with no order or format check here.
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

    /** {@inheritDoc} */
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
