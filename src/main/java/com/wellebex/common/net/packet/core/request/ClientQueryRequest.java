/*
 * Module 111, function 264 request with one batch_info field; the byte-array constructor sets the
 * same ids after the base constructor. setBatchInfo adds the column, creates a row if none exists,
 * then writes into it.
 */
package com.wellebex.common.net.packet.core.request;

/**
 * 期货账户最大可委托量查询（模块 111，功能号 264）。
 */
public final class ClientQueryRequest extends BaseRequest {

    public ClientQueryRequest(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(264);
    }

    public ClientQueryRequest() {
        super(111, 264);
    }

    public final void setBatchInfo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("batch_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("batch_info", value);
        }
    }
}
