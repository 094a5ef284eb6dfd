/*
 * Serves module 112, function 301, with the same two roles as FuturesEntrustCheckResponse. The
 * byte constructor wraps a received reply, which getResult exposes. The no-argument constructor
 * starts a request that the setters fill into one dataset row. Each setter adds its column,
 * appends a row only when none exists, and then updates the value, so order is free.
 */
package com.wellebex.sdk.comm.packet.data.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 交易类别 3（TradeAccountHelper.isFuturesAccount，即融资融券信用账户，系统号 112）的委托检查（功能号 301）。
 */
public final class EntrustCheckRequest extends BaseRequest {

    public EntrustCheckRequest(byte[] bytes) {
        super(bytes);
        // The module id 112 and function id 301 are applied after the base constructor parses the
        // bytes.
        setModuleId(112);
        setFunctionId(301);
    }

    public EntrustCheckRequest() {
        // Starts an empty request through the base constructor that takes both module and function
        // ids.
        super(112, 301);
    }

    /**
     * A null dataSet makes this and every other setter a silent no-op.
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

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    public final void setEntrustBs(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", value);
        }
    }

    /**
     * Example: setEntrustPrice("10.5") and setEntrustBs("1") fill entrust_price and entrust_bs in
     * the single row.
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

    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", value);
        }
    }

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
     * Returns the dataSet field itself, possibly null, rather than reading any named column.
     */
    public final DatasetImpl getResult() {
        return dataSet;
    }
}
