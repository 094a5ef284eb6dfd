/*
 * Builds function 7764 requests by writing each value into the first row of the dataset. Each
 * setter first adds its column, then appends a row only if the dataset has none, then updates that
 * column. Setters can therefore be called in any order and still share one row. When dataSet is
 * null, every setter drops its value without error.
 */
package com.wellebex.protocol.core.packet.model.trade.hk;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 港股通功能号 7764 的委托包。买卖两屏的调用按其输入框取值：setDate 得代码、setStockCode 得数量、
 * setAmount 得价格、setPrice 得股东账号，各存入柜台认的字段名。
 */
public final class EntrustRequest extends BaseRequest {

    /**
     * Wraps a received buffer and then fixes the function id at 7764 after the base constructor
     * has run.
     */
    public EntrustRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7764);
    }

    /**
     * Creates an outgoing request through the base constructor that takes the function id.
     */
    public EntrustRequest() {
        super(7764);
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        // The row check keeps all fields in one row: only the first setter to run appends it.
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /**
     * Example: setDate("00700") and then setStockCode("100") leave stock_code=00700 and
     * entrust_amount=100 in row one.
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", stockCode);
        }
    }

    public final void setDate(String date) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", date);
        }
    }

    /**
     * Writes to entrust_price, so any later setAmount call overwrites the earlier value in that
     * same column.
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

    public final void setEntrustBs(String entrustBs) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", entrustBs);
        }
    }

    /**
     * Writes to stock_account, the same column that SellOrderRequest.setPrice fills.
     */
    public final void setPrice(String price) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", price);
        }
    }

    public final void setUnit(String unit) {
        if (dataSet != null) {
            dataSet.addColumn("unit");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("unit", unit);
        }
    }
}
