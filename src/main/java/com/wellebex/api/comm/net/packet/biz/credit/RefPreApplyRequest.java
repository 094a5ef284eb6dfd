package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 预受理融资融券请求
 */
public final class RefPreApplyRequest extends BizPacket {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Function number 9010 is set after the superclass reads the buffer, so it overrides the
        // buffer's own number.
        setFunctionId(9010);
    }

    /**
     * 创建对象
     */
    public RefPreApplyRequest() {
        super(9010);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (packet != null) {
            // Status 0 after locate means no current record; one is added so all setters fill one
            // shared record.
            packet.locate("exchange_type");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("exchange_type", exchange_type);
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
     * 设置证券代码
     * @param stockCode 证券代码
     */
    public final void setStockCode(String stockCode) {
        if (packet != null) {
            packet.locate("stock_code");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("stock_code", stockCode);
        }
    }






    /**
     * 获取最高可借
     * @return 最高可借
     */
    public final String getHighAmount() {
        // Returns an empty string without a packet, so callers cannot tell it from an empty
        // amount.
        return packet != null ? packet.getString("high_amount") : "";
    }

}
