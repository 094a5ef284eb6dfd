/*
 * ETF subscription request on function 9835, built empty or from received bytes, that writes
 * amount, ETF code type, exchange, stock account and stock code into the current dataset row.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * ETF基金认购
 */

public final class EtfSubscribeRequest extends BaseRequest {
    /**
     * @param data 数据
     */
    public EtfSubscribeRequest(byte[] data) {
        super(data);
        // Comes after the base constructor's module-103 step, so the parsed packet ends as 103 /
        // 9835.
        setSubFunctionId(9835);
    }

    /**
     * 构造函数
     */
    public EtfSubscribeRequest() {
        // Gives parent 103, function 9835.
        super(9835);
    }

    /*
     * 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            // A row is appended only while the dataset has none; otherwise this updates the current row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    /*
     * ETF代码类别
     */
    public final void setEtfcodeType(String etfcodeType) {
        if (dataSet != null) {
            dataSet.addColumn("etfcode_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("etfcode_type", etfcodeType);
        }
    }

    /**
     * Uses the same three-step column write as the other setters here, replacing the base
     * insertString version.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /*
     * 股东帐户
     */
    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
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

    /**
     * Returns an empty string when there is no dataset, where BaseRequest returns null.
     */
    @Override
    public final String getErrorInfo() {

        return dataSet != null ? dataSet.getString("error_info") : "";
    }
}
