package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 预受理委托
 */
public final class RefPreApplyEntrustRequest extends BizPacket {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyEntrustRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Function number 9016 is set after parsing; it shares fields with
        // CashCompactEntrustRequest, so the number is what tells them apart.
        setFunctionId(9016);
    }

    /**
     * 创建对象
     */
    public RefPreApplyEntrustRequest() {
        super(9016);
    }

    /**
     * 设置还款合同代码
     * @param cashcompactId 合同代码
     */
    public final void setCashcompactId(String cashcompactId) {
        if (packet != null) {
            // The first setter adds the record; later ones write into it because status is no
            // longer 0.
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
