/*
 * Function 9020 request for cash repayment. Four setters fill cashcompact_id, ref_term,
 * trans_amount and trans_flag in one shared row of the inherited data set, and getRefpreapplyId
 * reads refpreapply_id back. Setter order does not matter, since each adds the row only when none
 * exists. With a null data set the setters do nothing and the getter returns an empty string.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 现金还款
 */
public final class CashCompactTransferRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public CashCompactTransferRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Set after the base constructor has consumed the buffer.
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
        if (dataSet != null) {
            dataSet.addColumn("cashcompact_id");
            // addColumn runs on every call, but the row is created only by the first setter call
            // against an empty data set.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("cashcompact_id", cashcompactId);
        }
    }

    /**
     * 设置融资期限
     * @param refTerm 融资期限
     */
    public final void setRefTerm(String refTerm) {
        if (dataSet != null) {
            dataSet.addColumn("ref_term");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_term", refTerm);
        }
    }

    /**
     * 设置还款金额
     * @param transAmount 还款金额
     */
    public final void setTransAmount(String transAmount) {
        if (dataSet != null) {
            dataSet.addColumn("trans_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("trans_amount", transAmount);
        }
    }

    /**
     * 设置现金还款方式
     * @param transFlag 还款方式
     */
    public final void setTransFlag(String transFlag) {
        if (dataSet != null) {
            dataSet.addColumn("trans_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("trans_flag", transFlag);
        }
    }






    /**
     * 获取预受理申请编号
     * @return 预受理申请编号
     */
    public final String getRefpreapplyId() {
        // Reads a column that none of this class's setters writes, so its value comes from
        // whatever else filled the data set.
        return dataSet != null ? dataSet.getString("refpreapply_id") : "";
    }

}
