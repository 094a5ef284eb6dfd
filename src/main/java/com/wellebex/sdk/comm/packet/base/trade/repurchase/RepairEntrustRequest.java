/*
 * Builds an outgoing function 7790 request by writing exchange, account, code, funder, contract,
 * back date, entrust date, amount and srp_kind into one dataset row. Each setter adds its column,
 * appends a row only if the dataset is empty, and then updates the value. All nine fields can
 * therefore be set in any order. The last call to a setter wins, and a null dataSet makes every
 * setter do nothing.
 */
package com.wellebex.sdk.comm.packet.base.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7790 的补仓试算包（补仓股数的费用）
 */
public final class RepairEntrustRequest extends BaseRequest {

    /**
     * Only the no-argument constructor exists, so this class builds requests only.
     */
    public RepairEntrustRequest() {
        super(7790);
    }

    /**
     * Overrides the base setter with the same single-row write.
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

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    /**
     * Stores funder_no as given; no check is made that it matches the join_contract_id set
     * alongside it.
     */
    public final void setFunderNo(String funderNo) {
        if (dataSet != null) {
            dataSet.addColumn("funder_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("funder_no", funderNo);
        }
    }

    public final void setJoinContractId(String joinContractId) {
        if (dataSet != null) {
            dataSet.addColumn("join_contract_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("join_contract_id", joinContractId);
        }
    }

    /**
     * Writes date_back as a plain string, separate from the entrust_date column.
     */
    public final void setDateBack(String dateBack) {
        if (dataSet != null) {
            dataSet.addColumn("date_back");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("date_back", dateBack);
        }
    }

    /**
     * Example: setDateBack("x") then setEntrustDate("y") leaves date_back=x and entrust_date=y in
     * row one, since only the first setter appended the row.
     */
    public final void setEntrustDate(String entrustDate) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_date", entrustDate);
        }
    }

    /**
     * Fills entrust_amount as a string; no number is computed from the other fields.
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    /**
     * Fills srp_kind, the last column this request writes.
     */
    public final void setSrpKind(String srpKind) {
        if (dataSet != null) {
            dataSet.addColumn("srp_kind");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("srp_kind", srpKind);
        }
    }
}
