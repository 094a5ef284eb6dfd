/*
 * Builds the futures ordinary entrust request for module 111, function 1004, either from scratch
 * or from received bytes. Contract, amount, direction, price, exchange, account, futures direction
 * and hedge type are written as strings into a single dataset row. Each setter adds its column,
 * appends the row only when the dataset is empty and then updates it. Setters can therefore run in
 * any order, and with no dataset they do nothing.
 */
package com.wellebex.sdk.packet.data.mobile.trade.futures;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期货普通委托（模块 111，功能号 1004）。
 */
public final class FuturesEntrustPacket extends BaseRequest {

    /**
     * The base constructor takes the bytes first, and module 111 and function 1004 are set
     * afterwards, so these ids apply regardless of the bytes.
     */
    public FuturesEntrustPacket(byte[] bytes) {
        super(bytes);
        setModuleId(111);
        setFunctionId(1004);
    }

    /**
     * Passes both ids to the base constructor, module first and then function.
     */
    public FuturesEntrustPacket() {
        super(111, 1004);
    }

    public final void setContractCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("contract_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contract_code", value);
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

    /**
     * entrust_bs and futures_direction are separate columns, each set only by its own setter.
     */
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

    /**
     * Overrides the base setter to store the value in this dataset's exchange_type column.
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

    public final void setFuturesAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("futures_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("futures_account", value);
        }
    }

    public final void setFuturesDirection(String value) {
        if (dataSet != null) {
            dataSet.addColumn("futures_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("futures_direction", value);
        }
    }

    public final void setHedgeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("hedge_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("hedge_type", value);
        }
    }
}
