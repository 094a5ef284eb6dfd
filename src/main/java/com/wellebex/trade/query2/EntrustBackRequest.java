/*
 * Builds a function 7797 order. Eight setters write date_back, entrust_amount, entrust_balance,
 * exchange_type, funder_no, srp_kind, stock_code and join_contract_id into one request row.
 * Whichever setter runs first on an empty dataset appends that row and the rest reuse it, so call
 * order does not matter. setExchangeType overrides the inherited setter to follow the same column
 * rule. Nothing in this class reads a reply.
 */
package com.wellebex.trade.query2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 约定购回委托（功能号 7797）。
 */
public final class EntrustBackRequest extends BaseRequest {

    public EntrustBackRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(7797);
    }

    public EntrustBackRequest() {
        super(7797);
    }

    /**
     * When dataSet is null the call is dropped silently, so the value never reaches the packet.
     */
    public final void setDateBack(String value) {
        if (dataSet != null) {
            dataSet.addColumn("date_back");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("date_back", value);
        }
    }

    /**
     * The amount and balance are passed as strings; this class neither parses nor checks them.
     */
    public final void setEntrustAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", value);
        }
    }

    public final void setEntrustBalance(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_balance", value);
        }
    }

    /**
     * Overrides the base setter so exchange_type lands in the same row as the other fields.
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

    public final void setFunderNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("funder_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("funder_no", value);
        }
    }

    public final void setSrpKind(String value) {
        if (dataSet != null) {
            dataSet.addColumn("srp_kind");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("srp_kind", value);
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

    /**
     * join_contract_id also appears in JoinContractRequest; here it is one more column of the same
     * row.
     */
    public final void setJoinContractId(String value) {
        if (dataSet != null) {
            dataSet.addColumn("join_contract_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("join_contract_id", value);
        }
    }
}
