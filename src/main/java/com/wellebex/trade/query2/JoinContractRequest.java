/*
 * Sends an early repurchase for function 7798, with exchange_type, join_contract_id and date_back
 * in one request row.
 */
package com.wellebex.trade.query2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7798 的约定购回提前购回包
 */
public final class JoinContractRequest extends BaseRequest {

    public JoinContractRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7798);
    }

    public JoinContractRequest() {
        super(7798);
    }

    /**
     * Overrides the inherited setter so the exchange type becomes a column of this row. As with
     * the other two setters, nothing happens when dataSet is null.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", exchangeType);
        }
    }

    /**
     * The first setter on an empty dataset appends the row. For example, setJoinContractId then
     * setDateBack share one row.
     */
    public final void setJoinContractId(String joinContractId) {
        if (dataSet != null) {
            dataSet.addColumn("join_contract_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("join_contract_id", joinContractId);
        }
    }

    public final void setDateBack(String dateBack) {
        if (dataSet != null) {
            dataSet.addColumn("date_back");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("date_back", dateBack);
        }
    }
}
