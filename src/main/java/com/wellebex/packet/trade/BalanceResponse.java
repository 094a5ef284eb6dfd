/*
 * Builds a module 112, function 705 query from money type and query type, and reads the reply's
 * contract, debit, interest, fare and need-amount figures from its current row. The setters share
 * one row: whichever runs first appends it and the other writes into it. All figures come back as
 * text, an empty string when no dataset exists, so callers parse amounts themselves.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 705 的负债与归还金额查询包
 */
public final class BalanceResponse extends BaseRequest {

    public BalanceResponse(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(705);
    }

    public BalanceResponse() {
        super(112, 705);
    }

    public final void setMoneyType(String moneyType) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("money_type", moneyType);
        }
    }

    /**
     * Like setMoneyType, adds the column before writing so the update has a target, and appends
     * the row only when the set is empty.
     */
    public final void setQueryType(String queryType) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", queryType);
        }
    }

    /**
     * Returns an empty string when no dataset exists; otherwise it returns the text the dataset
     * holds for compact_balance, and the other getters follow the same rule.
     */
    public final String getCompactBalance() {
        return dataSet != null ? dataSet.getString("compact_balance") : "";
    }

    public final String getDebitBalance() {
        return dataSet != null ? dataSet.getString("debit_balance") : "";
    }

    public final String getDebitInterest() {
        return dataSet != null ? dataSet.getString("debit_interest") : "";
    }

    public final String getExplicitDebt() {
        return dataSet != null ? dataSet.getString("explicit_debt") : "";
    }

    public final String getBusinessFare() {
        return dataSet != null ? dataSet.getString("business_fare") : "";
    }

    public final String getRealCompactFare() {
        return dataSet != null ? dataSet.getString("real_compact_fare") : "";
    }

    public final String getRealCompactInterest() {
        return dataSet != null ? dataSet.getString("real_compact_interest") : "";
    }

    public final String getNeedAmount() {
        return dataSet != null ? dataSet.getString("need_amount") : "";
    }
}
