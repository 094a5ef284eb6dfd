/*
 * Builds or decodes an ordinary order packet under function 302. The no-arg constructor starts an
 * outgoing request, and the setters fill it in any order. Each setter adds its column, appends a
 * row only when the data set is still empty, then writes the string, so all order fields share one
 * row. The byte constructor parses received data and then sets the function id to 302.
 */
package com.wellebex.sdk.protocol.packet.biz.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 普通委托（功能号 302）。
 */
public final class EntrustMessage extends BaseRequest {

    public EntrustMessage(byte[] bytes) {
        super(bytes);
        // Runs after the base constructor has parsed the bytes, so the final function id is always
        // 302.
        setFunctionId(302);
    }

    public EntrustMessage() {
        super(302);
    }

    public final void setEntrustAmount(String value) {
        // When there is no data set the call silently does nothing, and the value is not kept
        // anywhere.
        if (dataSet != null) {
            // The column is added first so that updateString has a column to address.
            dataSet.addColumn("entrust_amount");
            // Only the first setter on an empty data set appends a row; later setters find that
            // row and write into it instead of adding another.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", value);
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

    /**
     * Overrides the inherited setter with the same add-column, append-if-empty, write pattern that
     * the other setters here use.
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

    public final void setSeatNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("seat_no", value);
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
}
