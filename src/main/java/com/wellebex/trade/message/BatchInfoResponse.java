/*
 * Sends a single batch_info field under function 262 and reads error_result back. setParam and the
 * two result getters only forward to setBatchInfo and getErrorResult.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 批量信息登记（功能号 262），批量信息为“交易类别,股东账号”等逗号串。
 */
public final class BatchInfoResponse extends BaseRequest {

    public BatchInfoResponse(byte[] bytes) {
        super(bytes);
        setFunctionId(262);
    }

    public BatchInfoResponse() {
        super(262);
    }

    /**
     * Appends the first row only if the dataset is empty, then writes the comma string. Nothing
     * happens without a dataset.
     */
    public final void setBatchInfo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("batch_info");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("batch_info", value);
        }
    }

    /**
     * Gives "" for a missing dataset; otherwise returns the error_result value of the current row.
     */
    public final String getErrorResult() {
        return dataSet != null ? dataSet.getString("error_result") : "";
    }

    public final void setParam(String value) {
        setBatchInfo(value);
    }

    public final String getResultInfo() {
        return getErrorResult();
    }

    public final String getResultMessage() {
        return getErrorResult();
    }
}
