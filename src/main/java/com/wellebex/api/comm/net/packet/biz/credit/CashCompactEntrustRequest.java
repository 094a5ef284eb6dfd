package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 还款委托
 */
public final class CashCompactEntrustRequest extends BizPacket {

    /**
     * @param requestBuffer 报文数据
     */
    public CashCompactEntrustRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Function number 9015 is forced after the buffer is parsed.
        setFunctionId(9015);
    }

    /**
     * 创建对象
     */
    public CashCompactEntrustRequest() {
        super(9015);
    }

    /**
     * 设置还款合同代码
     * @param cashcompactId 合同代码
     */
    public final void setCashcompactId(String cashcompactId) {
        if (packet != null) {
            // A record is added only at status 0, so the contract code and amount go into one
            // record whichever comes first.
            packet.locate("cashcompact_id");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("cashcompact_id", cashcompactId);
        }
    }

    /**
     * 设置委托数量
     * @param entrustAmount 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (packet != null) {
            packet.locate("entrust_amount");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            // The quantity is sent as a string unchanged; no numeric check is made here.
            packet.setString("entrust_amount", entrustAmount);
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
