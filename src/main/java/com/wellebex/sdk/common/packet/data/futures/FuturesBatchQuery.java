/*
 * Builds or wraps a module 111, function 262 packet carrying one batch_info string in a single
 * data row.
 */
package com.wellebex.sdk.common.packet.data.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货账户批量信息登记（模块 111，功能号 262）。
 */
public final class FuturesBatchQuery extends BaseRequest {

    public FuturesBatchQuery(byte[] bytes) {
        super(bytes);
        // Module and function ids are both set after the superclass takes the bytes, matching what
        // the no-argument constructor passes.
        setModuleId(111);
        setFunctionId(262);
    }

    public FuturesBatchQuery() {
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
