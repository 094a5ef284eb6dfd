/*
 * Sends function 231 with a single vc_codes text field and reads the reply as rows of stock code
 * and type. It also exposes the raw dataset and a way to position on a given row.
 */
package com.wellebex.packet.request;

import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 自选股同步（功能号 231）：上传“代码-类别,”串，应答每行一只证券。
 */
public final class VcCodesRequest extends FundBase {

    public VcCodesRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(231);
    }

    public VcCodesRequest() {
        super(231);
    }

    /**
     * Puts the whole code list into one column of one row, creating that row if the set is empty.
     */
    public final void setVcCodes(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vc_codes");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vc_codes", value);
        }
    }

    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final long getCodeType() {
        return dataSet != null ? dataSet.getLong("stock_type") : 0;
    }

    public final DatasetImpl getRecords() {
        return dataSet;
    }

    /**
     * Sets the inherited row index so that the following getStockCode and getCodeType calls read
     * that row.
     */
    public final void setIndex(int row) {
        setRowIndex(row);
    }
}
