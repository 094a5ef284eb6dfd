/*
 * Function 405 fund query packet, with one row per currency. Built empty, it carries money_type
 * through a setter that adds the column, appends a row if none exists, and writes the value.
 * Decoded from a query-format reply, its row index is set to the first fund record, and the
 * getters read that row as text. rewind returns to the first fund record after iterating.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.QueryFormRequest;

/**
 * 功能号 405 的资金查询包（按币种一行）；写入字段时先加列，数据集没有行时先追加一行。
 * 应答是查询格式（同 QueryResult）：前两行为标题和字段名，行号从第一条资金记录起算，读包时指向它
 */
public final class AssetBalance extends QueryFormRequest {

    public AssetBalance(byte[] buffer) {
        super(buffer);
        setFunctionId(405);
        // Index 0 is the first fund record, past the title and field-name rows noted in the class
        // comment, so getters read real data straight after decoding.
        setRowIndex(0);
    }

    public AssetBalance() {
        super(405);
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
     * Sets the module id; setTradeType does exactly the same, so the last call of either decides
     * the module.
     */
    public final void setSystemNo(int moduleId) {
        setModuleId(moduleId);
    }

    public final void setTradeType(int moduleId) {
        setModuleId(moduleId);
    }

    public final String getAssetBalance() {
        return dataSet != null ? dataSet.getString("asset_balance") : "";
    }

    public final String getCurrentBalance() {
        return dataSet != null ? dataSet.getString("current_balance") : "";
    }

    public final String getEnableBalance() {
        return dataSet != null ? dataSet.getString("enable_balance") : "";
    }

    public final String getFetchBalance() {
        return dataSet != null ? dataSet.getString("fetch_balance") : "";
    }

    public final String getFundBalance() {
        return dataSet != null ? dataSet.getString("fund_balance") : "";
    }

    public final String getMarketValue() {
        return dataSet != null ? dataSet.getString("market_value") : "";
    }

    public final String getMoneyType() {
        return dataSet != null ? dataSet.getString("money_type") : "";
    }

    /**
     * Reads enable_balance, the same column as getEnableBalance, so both always return the same
     * value.
     */
    public final String getAvailableFunds() {
        return dataSet != null ? dataSet.getString("enable_balance") : "";
    }

    /** 回到第一条资金记录 */
    public final void rewind() {
        setRowIndex(0);
    }
}
