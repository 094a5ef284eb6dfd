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
        if (packet != null) {
            packet.selectField("entrust_price");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("entrust_price", value);
        }
    }

    public final void setEntrustProp(String value) {
        if (packet != null) {
            packet.selectField("entrust_prop");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("entrust_prop", value);
        }
    }

    @Override
    public final void setExchangeType(String value) {
        if (packet != null) {
            packet.selectField("exchange_type");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("exchange_type", value);
        }
    }

    public final void setStockAccount(String value) {
        if (packet != null) {
            packet.selectField("stock_account");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (packet != null) {
            packet.selectField("stock_code");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("stock_code", value);
        }
    }

}
