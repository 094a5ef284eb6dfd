/*
 * Builds the outgoing function 28903 query with two fields. There is no constructor from bytes and
 * no getter, so this class only builds the request.
 */
package com.wellebex.trade.request.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * LOF 可撤单查询（功能号 28903）。
 */
public final class EntrustActionRequest extends BaseRequest {

    public EntrustActionRequest() {
        super(28903);
    }

    public final void setActionIn(String value) {
        // Without a dataSet the value is dropped; otherwise the first setter appends the one row
        // that both fields share.
        if (dataSet != null) {
            dataSet.addColumn("action_in");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("action_in", value);
        }
    }

    public final void setQueryType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", value);
        }
    }
}
