package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Request sent under function id 7764. It carries the StockOrderRequest fields plus entrust_amount
 * and entrust_bs.
 */
public final class EntrustOrderRequest extends BaseRequest {
    public EntrustOrderRequest() {
        super(7764);
    }

    /**
     * Like every setter here, this one is silently ignored while packet is null, so nothing
     * signals a lost value.
     */
    public final void setEntrustAmount(String value) {
        if (packet != null) {
            packet.selectField("entrust_amount");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("entrust_amount", value);
        }
    }

    /**
     * entrust_bs is stored exactly as given; no allowed-value check is done in this class.
     */
    public final void setEntrustBs(String value) {
        if (packet != null) {
            packet.selectField("entrust_bs");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("entrust_bs", value);
        }
    }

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
