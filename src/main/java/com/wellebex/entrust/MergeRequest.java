/*
 * Wraps a received function 7610 answer and reads the merge and partition amounts as strings,
 * which are empty when there is no dataSet.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 基金分拆合并查询（功能号 7610）。
 */
public final class MergeRequest extends BaseRequest {

    public MergeRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(7610);
    }

    public final String getMergeAmount() {
        return dataSet != null ? dataSet.getString("merge_amount") : "";
    }

    public final String getPartitionAmount() {
        return dataSet != null ? dataSet.getString("partition_amount") : "";
    }

    /**
     * Uses the base row count, so an answer without rows gives false.
     */
    public final boolean hasRecords() {
        return getRowCount() > 0;
    }

    public final void reset() {
        clear();
    }
}
