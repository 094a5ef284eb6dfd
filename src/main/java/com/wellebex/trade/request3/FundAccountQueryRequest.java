package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Request sent under function id 7768. Setters write exchange_type and query_kind, and
 * fund_account is read back from the same packet.
 */
public final class FundAccountQueryRequest extends BaseRequest {
    public FundAccountQueryRequest() {
        super(7768);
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

    public final void setQueryKind(String value) {
        if (packet != null) {
            packet.selectField("query_kind");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("query_kind", value);
        }
    }

    /**
     * Gives an empty string while no packet exists, so callers see "" rather than a failure.
     */
    @Override
    public final String getFundAccount() {
        return packet != null ? packet.getField("fund_account") : "";
    }

}
