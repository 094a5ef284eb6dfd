package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.packet.trade.BizPacket;

/**
 * 现金还款
 */
public final class CashCompactTransferRequest extends BizPacket {

    /**
     * @param requestBuffer 报文数据
     */
    public CashCompactTransferRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Function number 9020 is set after parsing, overriding whatever the buffer carried.
        setFunctionId(9020);
    }

    /**
     * 创建对象
     */
    public CashCompactTransferRequest() {
        super(9020);
    }

    /**
     * 设置还款合同代码
     * @param cashcompactId 合同代码
     */
    public final void setCashcompactId(String cashcompactId) {
        if (packet != null) {
            // The first setter called adds the record; later ones see a nonzero status and write
            // into it.
            packet.locate("cashcompact_id");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("cashcompact_id", cashcompactId);
        }
    }

    /**
     * 设置融资期限
     * @param refTerm 融资期限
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
     * 设置还款金额
     * @param transAmount 还款金额
     */
    public final void setTransAmount(String transAmount) {
        if (packet != null) {
            packet.locate("trans_amount");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            // The amount is sent as a string unchanged, so any formatting is up to the caller.
            packet.setString("trans_amount", transAmount);
        }
    }

    /**
     * 设置现金还款方式
     * @param transFlag 还款方式
     */
    public final void setTransFlag(String transFlag) {
        if (packet != null) {
            packet.locate("trans_flag");
            if (packet.getStatus() == 0) {
                packet.addRecord();
            }
            packet.setString("trans_flag", transFlag);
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
