/*
 * Module 111, function 262 request with one batch_info field; the byte-array constructor sets the
 * same ids after the base constructor. setBatchInfo adds the column, creates a row if none exists,
 * then writes into it.
 */
package com.wellebex.common.net.packet.core.request;

/**
 * 期货账户持仓信息登记（模块 111，功能号 262）。
 */
public final class TradeQueryRequest extends BaseRequest {

    public TradeQueryRequest(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(262);
    }

    public TradeQueryRequest() {
        super(111, 262);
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
