/*
 * Builds the module 111, function 302 futures order request, either new or from received bytes.
 * Exchange, code, amount, price, direction, property, account and confirm flag are written as
 * strings into one dataset row. Each setter adds its column, appends the row only when none exists
 * and then updates it. Setters may run in any order and silently skip when there is no dataset.
 */
package com.wellebex.sdk.packet.data.trade.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货账户的普通委托（模块 111，功能号 302）。
 */
public final class FuturesOrderRequest extends BaseRequest {

    /**
     * Module and function are assigned after the base constructor handles the bytes, so the packet
     * ends up as 111 and 302.
     */
    public FuturesOrderRequest(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(302);
    }

    public FuturesOrderRequest() {
        super(111, 302);
    }

    /**
     * Overrides the base setter so exchange_type is stored in this request's own dataset row.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // The row is appended only on the first write to an empty dataset, and later setters
            // reuse it instead of adding rows.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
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

    public final void setEntrustAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", value);
        }
    }

    public final void setEntrustPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", value);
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

    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", value);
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
     * confirm_flag is stored as passed, and nothing here restricts its value.
     */
    public final void setConfirmFlag(String value) {
        if (dataSet != null) {
            dataSet.addColumn("confirm_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("confirm_flag", value);
        }
    }
}
