/*
 * Outgoing function 256 request for quote-repo agent settings. Each setter adds its column,
 * appends the first row when the data set is empty, and writes the string, so all fields share one
 * row in any call order. A null data set makes every setter a no-op.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购代理设置（功能号 256）。
 */
public final class CbpAgentRequest extends BaseRequest {

    public CbpAgentRequest() {
        super(256);
    }

    public final void setCbpagentacctStatus(String value) {
        if (dataSet != null) {
            dataSet.addColumn("cbpagentacct_status");
            // Appends only when no row exists yet, so a second field never starts a new row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("cbpagentacct_status", value);
        }
    }

    /**
     * Overrides the inherited exchange-type setter with the same column-and-row pattern as the
     * other setters, so the value lands in the shared row.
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

    public final void setReserveBalance(String value) {
        if (dataSet != null) {
            dataSet.addColumn("reserve_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("reserve_balance", value);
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
