/*
 * Asks, under module 18 and function 9130, how much can be entrusted. Five setters put
 * option_account, entrust_bs, the two fund account columns and seat_no into one request row.
 * getEnableAmount reads enable_amount back from the reply.
 */
package com.wellebex.trade.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 期权备兑可委托数量查询（模块 18，功能号 9130）。
 */
public final class OptionOrderQuery extends BaseRequest {

    public OptionOrderQuery(byte[] bytes) {
        super(bytes);
        setModuleId(18);
        setFunctionId(9130);
    }

    public OptionOrderQuery() {
        super(18, 9130);
    }

    /**
     * The first of these setters to run on an empty dataset appends the row, and the rest write
     * into it. For example, calling all five setters yields one row with five columns.
     */
    public final void setOptionAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("option_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("option_account", value);
        }
    }

    public final void setEntrustBs(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", value);
        }
    }

    /**
     * fund_account_comm and fund_account_opt are separate columns, and each setter touches only
     * its own.
     */
    public final void setFundAccountComm(String value) {
        if (dataSet != null) {
            dataSet.addColumn("fund_account_comm");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_account_comm", value);
        }
    }

    public final void setFundAccountOpt(String value) {
        if (dataSet != null) {
            dataSet.addColumn("fund_account_opt");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_account_opt", value);
        }
    }

    public final void setSeatNo(String value) {
        if (dataSet != null) {
            dataSet.addColumn("seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("seat_no", value);
        }
    }

    /**
     * Returns an empty string when there is no dataset.
     */
    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
