/*
 * Reads function 206 replies row by row. It exposes each row's stock code and type, the raw
 * dataset, and cursor helpers that delegate to inherited methods. It can also trim the set down to
 * its first rows.
 */
package com.wellebex.packet.request;

import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 地区板块成分股查询应答（功能号 206）。
 */
public final class StockBlockRequest extends FundBase {

    public StockBlockRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(206);
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final long getCodeType() {
        return dataSet != null ? dataSet.getLong("stock_type") : 0;
    }

    public final DatasetImpl getDataBody() {
        return dataSet;
    }

    public final void moveToStart() {
        clear();
    }

    public final boolean moveNext() {
        return moveToNext();
    }

    /**
     * 只保留前 count 行。
     */
    public final void setRowLimit(int count) {
        // Drops the last row until the count fits. With 5 rows and count 3, indexes 4 and then 3
        // are removed. Count 0 empties the set, and a null dataset leaves nothing to do.
        while (dataSet != null && dataSet.getRowCount() > count) {
            dataSet.removeRow(dataSet.getRowCount() - 1);
        }
    }
}
