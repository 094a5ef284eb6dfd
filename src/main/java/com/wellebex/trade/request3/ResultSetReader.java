/*
 * Reads balance figures for function 7767 out of the inherited dataSet as strings. Eight getters
 * each return one column, and seven alias getters forward to them under other names. Every getter
 * returns an empty string when dataSet is null and otherwise whatever getString yields. Nothing
 * here writes to the dataSet.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ResultSetReader extends BaseRequest {
    /**
     * Passes the buffer to the base class, then sets function id 7767, the same id the no-argument
     * constructor uses.
     */
    public ResultSetReader(byte[] buf) {
        super(buf);
        setFunctionId(7767);
    }

    public ResultSetReader() {
        super(7767);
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

    public final String getEnableBalanceG() {
        return dataSet != null ? dataSet.getString("enable_balance_g") : "";
    }

    public final String getEntrustFrozenBalance() {
        return dataSet != null ? dataSet.getString("entrust_frozen_balance") : "";
    }

    public final String getFetchBalance() {
        return dataSet != null ? dataSet.getString("fetch_balance") : "";
    }

    public final String getMarketValue() {
        return dataSet != null ? dataSet.getString("market_value") : "";
    }

    /**
     * getMoneyType is the one column getter with no alias below.
     */
    public final String getMoneyType() {
        return dataSet != null ? dataSet.getString("money_type") : "";
    }

    /*
     * 总资产
     */
    public final String getTotalMoney() {
        // The aliases add no logic, so a change to a column getter such as getAssetBalance changes
        // its alias too.
        return getAssetBalance();
    }

    /*
     * 余额
     */
    public final String getBalance() {
        return getCurrentBalance();
    }

    /*
     * A股可用
     */
    public final String getAAvailable() {
        return getEnableBalance();
    }

    /*
     * 港股可用
     */
    public final String getHkAvailable() {
        return getEnableBalanceG();
    }

    /*
     * 港股冻结
     */
    public final String getHkFrozen() {
        return getEntrustFrozenBalance();
    }

    /*
     * 港股市值
     */
    public final String getHkMarketValue() {
        return getMarketValue();
    }

    /*
     * 可取
     */
    public final String getCanGet() {
        return getFetchBalance();
    }
}
