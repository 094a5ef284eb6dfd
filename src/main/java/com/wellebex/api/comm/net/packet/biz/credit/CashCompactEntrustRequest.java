/*
 * Function 9015 request. The setters place cashcompact_id and entrust_amount into a single row of
 * the inherited data set, and getRefpreapplyId reads refpreapply_id from it. The getter returns an
 * empty string when there is no data set.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 还款委托
 */
public final class CashCompactEntrustRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public CashCompactEntrustRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // The function number is assigned after the base constructor has taken the buffer.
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
        if (dataSet != null) {
            dataSet.addColumn("cashcompact_id");
            // Whichever setter runs first appends the row; the other sees a row count above zero
            // and writes into it.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("cashcompact_id", cashcompactId);
        }
    }

    /**
     * 设置委托数量
     * @param entrustAmount 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_amount", entrustAmount);
        }
    }






    /**
     * 获取预受理申请编号
     * @return 预受理申请编号
     */
    public final String getRefpreapplyId() {
        // Neither setter here writes refpreapply_id, so the value comes from the data set's other
        // content.
        return dataSet != null ? dataSet.getString("refpreapply_id") : "";
    }

}
