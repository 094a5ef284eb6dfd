/*
 * Wraps the function 228 answer, with one stock per row; callers reset with moveToFirst or
 * beforeFirst, then step with nextRecord and read the code and type.
 */
package com.wellebex.packet.request;

/**
 * 板块成分股查询应答（功能号 228）。
 */
public final class BlockStockRequest extends FundBase {

    public BlockStockRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(228);
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final String getStockType() {
        return dataSet != null ? dataSet.getString("stock_type") : "";
    }

    /** 游标回到第一行之前：调用方（ExitMarketStockHandler）随后用 moveToNext 逐行读 */
    public final boolean moveToFirst() {
        clear();
        // True only means that a data set exists, not that it has rows; nextRecord is what tells
        // that.
        return dataSet != null;
    }

    public final void beforeFirst() {
        clear();
    }

    public final boolean nextRecord() {
        return moveToNext();
    }
}
