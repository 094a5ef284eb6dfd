package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Request sent under function id 7766. It writes exchange_type and stock_account and reads
 * fund_account back from the same packet.
 */
public final class FundAccountRequest extends BaseRequest {
    public FundAccountRequest() {
        super(7766);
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

    /**
     * Gives an empty string while no packet exists.
     */
    @Override
    public final String getFundAccount() {
        return packet != null ? packet.getField("fund_account") : "";
    }

}
