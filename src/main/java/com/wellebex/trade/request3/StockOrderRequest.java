/*
 * Builds the function 7763 order request: setters write entrust price, entrust prop, exchange
 * type, stock account, stock code, entrust_bs and entrust amount into one row of the inherited
 * dataSet, and getEnableAmount reads enable_amount back. Each setter adds its column and appends
 * the row only while the set is empty, so the order of calls does not matter. A null dataSet makes
 * every setter a no-op and makes getEnableAmount return an empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class StockOrderRequest extends BaseRequest {
    /**
     * Passes the buffer to the base class, then sets function id 7763 to match the no-argument
     * constructor.
     */
    public StockOrderRequest(byte[] data) {
        super(data);
        setFunctionId(7763);
    }

    public StockOrderRequest() {
        super(7763);
    }

    public final void setEntrustPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_price", value);
        }
    }

    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_prop", value);
        }
    }

    /**
     * Overrides the base setter so exchange_type is stored in this request's row.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", value);
        }
    }

    /*
     * 买卖方向
     */
    public final void setEntrustBs(String value) {
        // setEntrustBs and setEntrustAmount write with updateString, while the setters above use
        // setString.
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", value);
        }
    }

    /*
     * 委托数量
     */
    public final void setEntrustAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", value);
        }
    }

    /*
     * 可用数量
     */
    public final String getEnableAmount() {
        // enable_amount is only read here; no setter in this class fills it.
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
