/*
 * Builds an outgoing request with code 9052 that carries allot_no and entrust_no in the inherited
 * dataSet. It offers no getters and only a no-argument constructor.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 按 allot_no 与委托编号发起的请求
 */
public final class AllotEntrustRequest extends BaseRequest {

    /**
     * 用于请求的构造函数
     */
    public AllotEntrustRequest() {
        super(9052);
    }

    /**
     * 设置 allot_no
     */
    public final void setAllotNo(String allot_no) {
        if (dataSet != null) {
            dataSet.addColumn("allot_no");
            // Appends the row only when none exists, so calling both setters adds no second row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("allot_no", allot_no);
        }
    }

    /**
     * 设置 委托编号
     */
    public final void setEntrustNo(String entrust_no) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_no", entrust_no);
        }
    }
}
