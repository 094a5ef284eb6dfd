/*
 * Builds a module 112, function 708 request from contract, amount, entrust way, exchange, account
 * and stock code, and reads the serial number of a reply. The two constructors use different
 * function ids: the no-argument one builds 708, while the byte-array one tags what it wraps as
 * 711. All setters write into one shared row, created by whichever setter runs first.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 直接还券委托（模块 112，功能号 708）；担保物冻结（711）的应答也以此读出。
 */
public final class OccurAmountRequest extends BaseRequest {

    /**
     * Sets function id 711, not 708, so a packet wrapped here carries a different id from a
     * request built by the no-argument constructor.
     */
    public OccurAmountRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(711);
    }

    public OccurAmountRequest() {
        super(112, 708);
    }

    public final void setContract(String value) {
        if (dataSet != null) {
            dataSet.addColumn("contract");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contract", value);
        }
    }

    /**
     * The amount is sent as text exactly as passed; no parsing or range check is done.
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

    public final void setEntrustWay(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_way");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_way", value);
        }
    }

    /**
     * Overrides the inherited setter so the value goes into this packet's exchange_type column by
     * the same one-row rule.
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

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", value);
        }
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
     * Returns an empty string when no dataset exists, which cannot be told apart from an empty
     * serial number.
     */
    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
