package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按日期区间查询
 */
public final class FundDateRangeQuery extends BaseRequest {

    /**
     * 用于请求的构造函数
     */
    public FundDateRangeQuery() {
        // This is the only constructor, so this class is always an outgoing request with function
        // id 9093.
        super(9093);
    }

    /**
     * 设置 开始日期
     */
    public final void setBeginDate(String begin_date) {
        // Ignored while packet is null.
        if (packet != null) {
            packet.setFieldName("begin_date");
            // The first setter called creates the single row. Begin date, end date and exchange
            // type then share it in any order.
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("begin_date", begin_date);
        }
    }

    /**
     * 设置 终止日期
     */
    public final void setEndDate(String end_date) {
        if (packet != null) {
            packet.setFieldName("end_date");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("end_date", end_date);
        }
    }

    /**
     * 设置 交易所类型
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (packet != null) {
            packet.setFieldName("exchange_type");
            if (packet.getRowCount() == 0) {
                packet.addRow();
            }
            packet.setString("exchange_type", exchange_type);
        }
    }

    /**
     * 获取 客户号
     *
     * @return client_id
     */
    @Override
    public final String getClientId() {
        // Overrides the base getter to read client_id from this packet, returning "" when packet
        // is null.
        if (packet != null) {
            return packet.getValue("client_id");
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
        // Likewise returns "" rather than null without a packet.
        if (packet != null) {
            return packet.getValue("fund_account");
        }
        return "";
    }
}
