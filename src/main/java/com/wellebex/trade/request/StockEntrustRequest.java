package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 股票委托，功能号28527
 */
public final class StockEntrustRequest extends BaseRequest {
    /**
     * @param data 数据
     */
    public StockEntrustRequest(byte[] data) {
        super(data);
        // Set after parsing so the sub-function is always 28527; the function id comes from the
        // BaseRequest byte constructor.
        setSubFunctionId(28527);
    }

    /**
     * 构造函数.
     */
    public StockEntrustRequest() {
        // Function 103 with sub-function 28527.
        super(28527);
    }

    /*
     * 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowIndex() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    /**
     * Replaces the deprecated base setter, which calls insertString with no data set check, with
     * the column-and-row steps used by the other setters.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowIndex() == 0) {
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
            if (dataSet.getRowIndex() == 0) {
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
            if (dataSet.getRowIndex() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }
}
