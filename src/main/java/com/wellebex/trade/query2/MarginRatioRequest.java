/*
 * Builds the function 28762 query and reads the fields of its reply. The no-argument constructor
 * starts an outgoing packet, and the setters fill its single row. The byte-array constructor wraps
 * received bytes, whose fields the getters then read. Every setter takes the same steps on the
 * shared dataSet. Every getter falls back to an empty string when there is no dataSet, so callers
 * cannot tell a missing packet from an empty field.
 */
package com.wellebex.trade.query2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28762 的质押比例、可融金额查询包
 */
public final class MarginRatioRequest extends BaseRequest {

    /**
     * Wraps received bytes; the function id is set after the superclass has taken the buffer, so
     * this object reports 28762 once constructed.
     */
    public MarginRatioRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28762);
    }

    /**
     * Starts an empty outgoing packet for function 28762, whose fields the setters below add.
     */
    public MarginRatioRequest() {
        super(28762);
    }

    public final void setStockCode(String stockCode) {
        // With no dataSet the value is dropped without any error.
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            // A column write needs a row, so the first setter call appends one. Later setters then
            // see a count of 1 and reuse that same row, whatever order they run in.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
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

    public final void setLastStockCode(String lastStockCode) {
        if (dataSet != null) {
            dataSet.addColumn("last_stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("last_stock_code", lastStockCode);
        }
    }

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

    public final void setDateBack(String dateBack) {
        if (dataSet != null) {
            dataSet.addColumn("date_back");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("date_back", dateBack);
        }
    }

    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    public final void setEntrustBalance(String entrustBalance) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_balance", entrustBalance);
        }
    }

    public final void setQueryFlag(String queryFlag) {
        if (dataSet != null) {
            dataSet.addColumn("query_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_flag", queryFlag);
        }
    }

    /**
     * Writes any field by name through the superclass's setString, for fields that have no
     * dedicated setter here.
     */
    public final void setParameter(String key, String value) {
        setString(key, value);
    }

    public final String getEnableAmount() {
        // Returns "" when dataSet is null; otherwise it returns whatever getString yields for that
        // column.
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    public final String getRatio() {
        return dataSet != null ? dataSet.getString("ratio") : "";
    }

    public final String getBackDate() {
        return dataSet != null ? dataSet.getString("back_date") : "";
    }

    public final String getAvailableLoan() {
        return dataSet != null ? dataSet.getString("available_loan") : "";
    }

    public final String getMaxPledgeAmount() {
        return dataSet != null ? dataSet.getString("max_pledge_amount") : "";
    }

    public final String getGuaranteeRate() {
        return dataSet != null ? dataSet.getString("guarantee_rate") : "";
    }

    public final String getRepurchaseValue() {
        return dataSet != null ? dataSet.getString("repurchase_value") : "";
    }
}
