/*
 * Builds the module 111, function 1004 order packet and wraps its reply. The two-argument
 * constructor starts an outgoing packet. The setters add exchange type, account, code, amount,
 * price, direction and price type as columns of the one row the first setter appends. The
 * byte-array constructor wraps received bytes and sets both ids after the superclass has read
 * them. With no typed getter, reply columns are read through getResultSet.
 */
package com.wellebex.trade.transfer;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 期货（模块 111）功能号 1004 的委托包；回包读委托号
 */
public final class FuturesEntrustRequest extends BaseRequest {

    public FuturesEntrustRequest(byte[] buffer) {
        super(buffer);
        setModuleId(111);
        setFunctionId(1004);
    }

    public FuturesEntrustRequest() {
        super(111, 1004);
    }

    /**
     * Replaces the inherited setter with the same column-and-row steps as the other setters, so
     * the exchange type lands in the shared row.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        // A null dataSet turns each setter into a silent no-op.
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Only the first setter call finds zero rows and appends one; the rest write to it, so
            // setter order does not matter.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    public final void setEntrustPrice(String entrustPrice) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", entrustPrice);
        }
    }

    public final void setEntrustDirection(String entrustDirection) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_direction", entrustDirection);
        }
    }

    public final void setPriceType(String priceType) {
        if (dataSet != null) {
            dataSet.addColumn("price_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("price_type", priceType);
        }
    }

    /**
     * Returns the dataSet field itself, which may be null.
     */
    public final DatasetImpl getResultSet() {
        return dataSet;
    }
}
