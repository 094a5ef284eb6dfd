/*
 * Builds a module 112, function 714 query filtered by stock code and exchange type. It reads each
 * reply row's assure ratio, standard ratio, status, code and name as text. Setters share one row,
 * appending it only when the set is empty. Getters read the current row and return an empty string
 * when no dataset exists.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 担保证券查询（模块 112，功能号 714）。
 */
public final class StockAssureRequest extends BaseRequest {

    public StockAssureRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(714);
    }

    public StockAssureRequest() {
        super(112, 714);
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    /**
     * Overrides the inherited setter with the same one-row write, so exchange_type sits beside
     * stock_code in the row.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    public final String getAssureRatio() {
        return dataSet != null ? dataSet.getString("assure_ratio") : "";
    }

    public final String getAssureRatioStd() {
        return dataSet != null ? dataSet.getString("assure_ratio_std") : "";
    }

    public final String getAssureStatus() {
        return dataSet != null ? dataSet.getString("assure_status") : "";
    }

    /**
     * Reads the same stock_code column that setStockCode writes, giving an empty string when no
     * dataset exists.
     */
    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final String getStockName() {
        return dataSet != null ? dataSet.getString("stock_name") : "";
    }
}
