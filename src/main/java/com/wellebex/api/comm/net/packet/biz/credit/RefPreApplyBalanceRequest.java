/*
 * Function 9011 request. setRefpreapplyMode writes refpreapply_mode into the inherited data set,
 * and getHighBalance reads high_balance from it, with an empty string when no data set exists.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 预受理融资请求金额请求
 */
public final class RefPreApplyBalanceRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyBalanceRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // The function number is assigned after the base constructor takes the buffer.
        setFunctionId(9011);
    }

    /**
     * 创建对象
     */
    public RefPreApplyBalanceRequest() {
        super(9011);
    }

    /**
     * 设置融资融券业务类型
     * @param refpreapplyMode 业务类型
     */
    public final void setRefpreapplyMode(String refpreapplyMode) {
        if (dataSet != null) {
            dataSet.addColumn("refpreapply_mode");
            // A row is appended only if the data set is empty.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("refpreapply_mode", refpreapplyMode);
        }
    }






    /**
     * 获取最高可借金额
     * @return 最高可借金额
     */
    public final String getHighBalance() {
        return dataSet != null ? dataSet.getString("high_balance") : "";
    }

}
