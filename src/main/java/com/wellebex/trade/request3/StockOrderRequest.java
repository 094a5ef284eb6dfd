package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Request sent under function id 7763. Each setter selects its field and then writes the string as
 * given. While packet is null a setter does nothing, so a value set before a packet exists is
 * lost.
 */
public final class StockOrderRequest extends BaseRequest {
    public StockOrderRequest() {
        super(7763);
    }

    /**
     * The price is stored as the caller's string; no format or range check happens here.
     */
    public final void setEntrustPrice(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_price", value);
        }
    }

    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_prop", value);
        }
    }

    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", value);
        }
    }

}
