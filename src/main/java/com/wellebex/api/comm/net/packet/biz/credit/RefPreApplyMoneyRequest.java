package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 预受理借款请求
 */
public final class RefPreApplyMoneyRequest extends BizPacket {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyMoneyRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Function number 9013 is set after the buffer is parsed, overriding its own number.
        setFunctionId(9013);
    }

    /**
     * 创建对象
     */
    public RefPreApplyMoneyRequest() {
        super(9013);
    }

    /**
     * 设置结束日期
     * @param endDate 结束日期
     */
    public final void setEndDate(String endDate) {
        if (packet != null) {
            // A record is added only when none is current, so every setter here writes into one
            // shared record.
            packet.locate("end_date");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("end_date", endDate);
        }
    }

    /**
     * 设置计划借款金额
     * @param entrustBalance 借款金额
     */
    public final void setEntrustBalance(String entrustBalance) {
        if (packet != null) {
            packet.locate("entrust_balance");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            // The amount goes out as a string unchanged, with no numeric or currency check here.
            packet.setString("entrust_balance", entrustBalance);
        }
    }

    /**
     * 设置借款币种
     * @param moneyType 币种
     */
    public final void setMoneyType(String moneyType) {
        if (packet != null) {
            packet.locate("money_type");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            // Currency is written as given, with no check against other fields.
            packet.setString("money_type", moneyType);
        }
    }

    /**
     * 设置融资融券业务类型
     * @param refpreapplyMode 业务类型
     */
    public final void setRefpreapplyMode(String refpreapplyMode) {
        if (packet != null) {
            packet.locate("refpreapply_mode");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("refpreapply_mode", refpreapplyMode);
        }
    }

    /**
     * 设置借款期限
     * @param refTerm 借款期限
     */
    public final void setRefTerm(String refTerm) {
        if (packet != null) {
            packet.locate("ref_term");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("ref_term", refTerm);
        }
    }

    /**
     * 设置开始日期
     * @param startDate 开始日期
     */
    public final void setStartDate(String startDate) {
        if (packet != null) {
            // Start and end dates are not compared here; order is the caller's concern.
            packet.locate("start_date");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("start_date", startDate);
        }
    }






    /**
     * 获取预受理申请编号
     * @return 预受理申请编号
     */
    public final String getRefpreapplyId() {
        // Empty string without a packet, never null.
        return packet != null ? packet.getString("refpreapply_id") : "";
    }

}
