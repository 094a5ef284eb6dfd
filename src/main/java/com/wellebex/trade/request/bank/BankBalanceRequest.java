package com.wellebex.trade.request.bank;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 多银行功能号 9602 的账户余额查询回包；每行一个账户，查询形式（一键汇集的列表以 QueryResult 读同一应答）
 */
public final class BankBalanceRequest extends BaseRequest {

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

    public final void rewind() {
        clear();
    }

    /** 应答为查询形式（同 QueryResult）：前两行为标题与字段名，账户从第三行起 */
    @Override
    public final int getRowCount() {
        return super.getRowCount() - 2;
    }

    @Override
    public final void clear() {
        super.clear();
        super.moveToNext();
        super.moveToNext();
    }

    @Override
    public final void setRowIndex(int row) {
        super.setRowIndex(row + 2);
    }
}
