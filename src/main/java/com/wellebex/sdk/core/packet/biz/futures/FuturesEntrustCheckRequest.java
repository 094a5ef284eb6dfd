/*
 * Fills a single-row request body for module 111, function 301. Each setter adds its column,
 * appends the first row only when dataSet is empty, and writes its string there, so every field
 * lands in one row regardless of call order. Values are passed through as given; no setter checks
 * or converts them. Without a dataSet every setter does nothing.
 */
package com.wellebex.sdk.core.packet.biz.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货委托检查（模块 111，功能号 301），带委托数量与方向。
 */
public final class FuturesEntrustCheckRequest extends BaseRequest {

    /**
     * Used for a received buffer; the ids are set after super has read it, so they are 111 and 301
     * whatever the buffer said.
     */
    public FuturesEntrustCheckRequest(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(301);
    }

    public FuturesEntrustCheckRequest() {
        super(111, 301);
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

    public final void setEntrustPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", value);
        }
    }

    /**
     * Overrides the BaseRequest setter so exchange_type goes into the same row as the other
     * fields.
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

    public final void setEntrustAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", value);
        }
    }

    public final void setEntrustDirection(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_direction", value);
        }
    }
}
