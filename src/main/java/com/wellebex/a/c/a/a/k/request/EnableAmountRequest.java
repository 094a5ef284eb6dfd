/*
 * Builds a query with code 9050 from exchange type, stock account, stock code, entrust_prop,
 * seat_no and money_type, and reads enable_amount and enable_return_amount back. The first three
 * setters write with setString and the last three with updateString. The two getters read with
 * getValue and getString respectively. Each setter first adds its column and makes sure a row
 * exists.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 可用数量查询
 */
public final class EnableAmountRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public EnableAmountRequest(byte[] data) {
        super(data);
        // Applied after the bytes are loaded, so both constructors end with 9050.
        setFunctionId(9050);
    }

    /**
     * 用于请求的构造函数
     */
    public EnableAmountRequest() {
        super(9050);
    }

    /**
     * 设置 交易所类型
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                // Appends the row on the first setter call on an empty data set; later setters
                // reuse it.
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", exchange_type);
        }
    }

    /**
     * 设置 股东帐户
     */
    public final void setStockAccount(String stock_account) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", stock_account);
        }
    }

    /**
     * 设置 股票代码
     */
    public final void setStockCode(String stock_code) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", stock_code);
        }
    }

    /**
     * 获取 可用数量
     *
     * @return enable_amount
     */
    public final String getEnableAmount() {
        if (dataSet != null) {
            return dataSet.getValue("enable_amount");
        }
        return "";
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
            // Writes with updateString, not setString as the first three setters do, so any change
            // to how values are stored has to cover both calls.
            dataSet.updateString("entrust_prop", value);
        }
    }

    /*
     * 席位号
     */
    public final void setSeat(String value) {
        if (dataSet != null) {
            // The column is named seat_no, not seat, and readers must use that name.
            dataSet.addColumn("seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("seat_no", value);
        }
    }

    /*
     * 币种
     */
    public final void setMoneyType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("money_type", value);
        }
    }

    /*
     * 可还数量
     */
    public final String getEnableReturnAmount() {
        // Has the same null check as the other getters, written as a conditional, but reads
        // through getString instead of getValue.
        return dataSet != null ? dataSet.getString("enable_return_amount") : "";
    }
}
