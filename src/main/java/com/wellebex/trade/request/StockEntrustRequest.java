/*
 * Stock order request on function 28527, built empty or from received bytes. Setters write amount,
 * exchange, account, code, direction, price and property into the current dataset row, adding a
 * row only while there is none. getEnableAmount reads enable_amount back, giving an empty string
 * without a dataset. setBizType changes the module number, which otherwise stays at 103.
 */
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
        // Follows the base constructor's module-103 step, so the function number ends as 28527
        // regardless of the bytes.
        setSubFunctionId(28527);
    }

    /**
     * 构造函数.
     */
    public StockEntrustRequest() {
        // Becomes parent 103, function 28527, via BaseRequest(int child).
        super(28527);
    }

    /*
     * 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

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

    /*
     * 可用数量
     */
    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    /*
     * 买卖方向
     */
    public final void setEntrustBs(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", value);
        }
    }

    /*
     * 委托价格
     */
    public final void setEntrustPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", value);
        }
    }

    /*
     * 委托属性
     */
    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", value);
        }
    }

    /*
     * 业务类型即模块号
     */
    public final void setBizType(int value) {
        // Replaces the module number the constructor set: after setBizType(5) the packet is module
        // 5, function 28527. Call it after construction, because the byte-array constructor sets
        // module 103 during parsing.
        setModuleId(value);
    }
}
