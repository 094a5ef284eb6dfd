/*
 * Builds or wraps a module 111, function 264 packet whose only field, batch_info, lives in one
 * data row.
 */
package com.wellebex.sdk.common.packet.data.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货账户批量信息撤销（模块 111，功能号 264）。
 */
public final class FuturesBatchRequest extends BaseRequest {

    public FuturesBatchRequest(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(264);
    }

    public FuturesBatchRequest() {
        super(111, 264);
    }

    public final void setBatchInfo(String value) {
        // A null dataSet skips the write; otherwise the row is appended only if none exists yet.
        if (dataSet != null) {
            dataSet.addColumn("batch_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("batch_info", value);
        }
    }
}
