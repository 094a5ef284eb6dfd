/*
 * Function 9016 request with the same fields as the function 9015 entrust request. cashcompact_id
 * and entrust_amount go into one row of the inherited data set, and refpreapply_id is read back,
 * empty when there is no data set.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 预受理委托
 */
public final class RefPreApplyEntrustRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyEntrustRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Set after the base constructor has processed the buffer.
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
        if (dataSet != null) {
            dataSet.addColumn("cashcompact_id");
            // The first setter on an empty data set creates the row, and the other writes into it.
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
        // No setter here writes refpreapply_id, so its value comes from the data set's existing
        // content.
        return dataSet != null ? dataSet.getString("refpreapply_id") : "";
    }

}
