/*
 * Security-information request on function 6304, built empty or from received bytes. It has paired
 * getters and setters for exchange_type and stock_code, a setter for stock_code_3, and getters for
 * the name, the cash limits and the flags. The getters read the current row and return an empty
 * string without a dataset.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 证券信息
 */
public final class StockInfoRequest extends BaseRequest {
    /**
     * @param data 数据
     */
    public StockInfoRequest(byte[] data) {
        super(data);
        // Runs after parsing and the base constructor's module-103 step, so the function is 6304
        // whatever the bytes held.
        setSubFunctionId(6304);
    }

    /**
     * 构造函数
     */
    public StockInfoRequest() {
        // Gives parent 103, function 6304.
        super(6304);
    }

    /*
     * 交易所
     */
    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // A row is appended only while the dataset has no row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /*
     * 证券代码
     */
    public final String getStockCode() {
        // Reads the same stock_code column that setStockCode writes.
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    /*
     * 证券代码
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    /*
     * 证券代码3
     */
    public final void setStockCode3(String stockCode3) {
        if (dataSet != null) {
            // The column is stock_code_3, separate from stock_code.
            dataSet.addColumn("stock_code_3");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code_3", stockCode3);
        }
    }

    /*
     * 最大金额
     */
    public final String getCashMax() {
        return dataSet != null ? dataSet.getString("cash_max") : "";
    }

    /*
     * 最小金额
     */
    public final String getCashMin() {
        return dataSet != null ? dataSet.getString("cash_min") : "";
    }

    /*
     * 证券名称
     */
    public final String getStockName() {
        return dataSet != null ? dataSet.getString("stock_name") : "";
    }

    /*
     * 约定期限日期标志
     */
    public final String getApptermDateFlag() {
        return dataSet != null ? dataSet.getString("appterm_date_flag") : "";
    }

    /*
     * 买入标志
     */
    public final String getBuyFlag() {
        return dataSet != null ? dataSet.getString("buy_flag") : "";
    }

    /*
     * 到期日标志
     */
    public final String getEndDateFlag() {
        return dataSet != null ? dataSet.getString("end_date_flag") : "";
    }
}
