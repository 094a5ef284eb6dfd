/*
 * Builds a module 112, function 707 repayment request from pay type, exchange, money type, amount,
 * serial number and account, and reads the serial number from a reply. Every setter adds its
 * column and writes into one shared row, appending that row only when the set is empty, so they
 * may be called in any order. The same serial_no column is written by setSerialNo and read by
 * getSerialNo.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 直接还款（模块 112，功能号 707）。
 */
public final class RepayResponse extends BaseRequest {

    public RepayResponse(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(707);
    }

    public RepayResponse() {
        super(112, 707);
    }

    public final void setPayType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("pay_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("pay_type", value);
        }
    }

    /**
     * Overrides the inherited setter to use the same add-column, one-row write as the other
     * setters here.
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

    public final void setMoneyType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("money_type", value);
        }
    }

    /**
     * The amount travels as text exactly as given; no parsing, rounding or sign check is done
     * here.
     */
    public final void setOccurBalance(String value) {
        if (dataSet != null) {
            dataSet.addColumn("occur_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("occur_balance", value);
        }
    }

    public final void setSerialNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("serial_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("serial_no", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", value);
        }
    }

    /**
     * Reads the same serial_no column that setSerialNo writes, giving an empty string when no
     * dataset exists.
     */
    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
