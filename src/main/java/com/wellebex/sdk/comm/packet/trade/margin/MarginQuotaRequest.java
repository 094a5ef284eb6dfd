/*
 * Builds module 112, function 703 requests and reads the enable_amount column of the reply. Each
 * setter adds one string column to a single row that is created on first use, and does nothing if
 * dataSet is null. No two setters share a column, so they can be called in any order.
 */
package com.wellebex.sdk.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 703 的可融券数量查询包。
 * 融券卖出页按录入框的取值方法传值：setStockAccount 为证券代码，setQuantity 为委托方式，setPrice 为股东代码，
 * setAmount 为委托价格，各写入对应字段；回包读 enable_amount
 */
public final class MarginQuotaRequest extends BaseRequest {

    /**
     * Ids are set after parsing because the buffer constructor carries none.
     */
    public MarginQuotaRequest(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(703);
    }

    public MarginQuotaRequest() {
        super(112, 703);
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Creating the row here, when none exists yet, gives updateString a row to write to.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /**
     * Writes stock_code; setPrice, not this method, fills stock_account.
     */
    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockAccount);
        }
    }

    public final void setQuantity(String quantity) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", quantity);
        }
    }

    public final void setPrice(String price) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", price);
        }
    }

    /**
     * Writes entrust_price, while setQuantity writes entrust_prop.
     */
    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", amount);
        }
    }

    /**
     * Returns enable_amount from the reply, or an empty string without a dataset.
     */
    public final String getAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
