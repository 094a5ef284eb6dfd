package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Request sent under function id 7762. It takes the order fields of StockOrderRequest without
 * entrust_price and reads error_info and fund_account back.
 */
public final class EntrustErrorRequest extends BaseRequest {
    public EntrustErrorRequest() {
        super(7762);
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

    /**
     * An empty string is returned while packet is null, so a missing packet reads the same as an
     * empty error_info field.
     */
    @Override
    public final String getErrorInfo() {
        return packet != null ? packet.getField("error_info") : "";
    }

    @Override
    public final String getFundAccount() {
        return packet != null ? packet.getField("fund_account") : "";
    }

}
