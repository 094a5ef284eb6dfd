/*
 * Reads the function 9602 reply through the QueryFormRequest base, with one column per getter and
 * "" when there is no dataSet.
 */
package com.wellebex.trade.request.bank;

import com.wellebex.common.net.packet.core.request.QueryFormRequest;

/**
 * 多银行功能号 9602 的账户余额查询回包；每行一个账户，查询形式（一键汇集的列表以 QueryResult 读同一应答）
 */
public final class BankBalanceRequest extends QueryFormRequest {

    public BankBalanceRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(9602);
    }

    public final String getBankName() {
        return dataSet != null ? dataSet.getString("bank_name") : "";
    }

    public final String getMoneyType() {
        return dataSet != null ? dataSet.getString("money_type") : "";
    }

    public final String getCurrentBalance() {
        return dataSet != null ? dataSet.getString("current_balance") : "";
    }

    public final String getMainFlag() {
        return dataSet != null ? dataSet.getString("main_flag") : "";
    }

    public final String getAccountTypeName() {
        return dataSet != null ? dataSet.getString("account_type_name") : "";
    }

    /**
     * Does nothing besides calling the superclass's clear(); what gets reset is decided there.
     */
    public final void rewind() {
        clear();
    }
}
