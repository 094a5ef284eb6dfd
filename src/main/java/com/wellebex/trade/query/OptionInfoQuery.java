/*
 * Reads option contracts from a module 18, function 9100 reply. Each row gives the option and
 * contract codes and names, exchange type, exercise price, expiry month, option kind and type
 * code, all as strings. Each getter returns an empty string when there is no dataset. moveToStart
 * delegates to beforeFirst() to rewind the rows.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权合约查询（模块 18，功能号 9100）。
 */
public final class OptionInfoQuery extends BaseRequest {

    public OptionInfoQuery(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(9100);
    }

    public OptionInfoQuery() {
        super(18, 9100);
    }

    public final String getOptionCode() {
        return dataSet != null ? dataSet.getString("option_code") : "";
    }

    public final String getOptionName() {
        return dataSet != null ? dataSet.getString("option_name") : "";
    }

    public final String getContractCode() {
        return dataSet != null ? dataSet.getString("contract_code") : "";
    }

    public final String getContractName() {
        return dataSet != null ? dataSet.getString("contract_name") : "";
    }

    public final String getExchangeType() {
        return dataSet != null ? dataSet.getString("exchange_type") : "";
    }

    /**
     * The exercise price comes back unparsed, as the column's string.
     */
    public final String getExercisePrice() {
        return dataSet != null ? dataSet.getString("exercise_price") : "";
    }

    public final String getExpireMonth() {
        return dataSet != null ? dataSet.getString("expire_month") : "";
    }

    public final String getOptionKind() {
        return dataSet != null ? dataSet.getString("option_kind") : "";
    }

    public final String getTypeCode() {
        return dataSet != null ? dataSet.getString("type_code") : "";
    }

    /**
     * Call this before a fresh pass over the rows; it only delegates to beforeFirst().
     */
    public final void moveToStart() {
        beforeFirst();
    }
}
