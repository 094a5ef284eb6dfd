package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 根据预受理申请编号查询
 */
public final class RefPreApplyIdRequest extends BaseRequest {

    /**
     * 创建对象
     */
    public RefPreApplyIdRequest() {
        // Only a no-argument constructor exists; function number 9017.
        super(9017);
    }

    /**
     * 设置预受理申请编号
     * @param refpreapplyId 预受理申请编号
     */
    public final void setRefpreapplyId(String refpreapplyId) {
        if (dataSet != null) {
            // A row count of 0 means no row yet, so one is added before the id is written.
            dataSet.addColumn("refpreapply_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("refpreapply_id", refpreapplyId);
        }
    }

}
