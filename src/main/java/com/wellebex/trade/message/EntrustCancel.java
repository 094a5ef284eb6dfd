/*
 * Builds a function-304 cancel with entrust number, exchange type and stock account in one row.
 * setSystemNo routes a module id through the base class.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 撤单（功能号 304）。
 */
public final class EntrustCancel extends BaseRequest {

    public EntrustCancel(byte[] bytes) {
        super(bytes);
        setFunctionId(304);
    }

    public EntrustCancel() {
        super(304);
    }

    /**
     * Appends the row only if none exists, then writes entrust_no. It does nothing with a null
     * dataset.
     */
    public final void setEntrustNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_no", value);
        }
    }

    /**
     * Overrides the base setter so exchange_type is written into this packet's shared row.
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

    /**
     * Writes stock_account into the same single row.
     */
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
     * Changes only the module id; the function id stays 304.
     */
    public final void setSystemNo(int moduleId) {
        setModuleId(moduleId);
    }
}
