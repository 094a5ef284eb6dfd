/*
 * Builds the request for function 7723, which takes an action_in value along with session,
 * operator, branch, exchange and fund account fields. Each setter registers a column in the
 * superclass's dataSet, appends the single row only on the first write, and writes its string
 * there, so setters can run in any order. getFundAccount reads back the column that setFundAccount
 * writes, and getClientId reads a column that no setter here fills.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7723 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class FundAccountRequest extends BaseRequest {

    public FundAccountRequest() {
        // Only the empty form exists, and the id 7723 goes straight to the superclass.
        super(7723);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // All setters share one pattern: if dataSet is null, nothing is written.
        if (dataSet != null) {
            // The column is added ahead of the write so that updateString names a column already
            // in the set.
            dataSet.addColumn("SessionNo");
            // An empty set gets its first row here; later setters see one row and skip the append.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("SessionNo", sessionId);
        }
    }

    public final void setActionIn(String actionIn) {
        if (dataSet != null) {
            dataSet.addColumn("action_in");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("action_in", actionIn);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setEntrustSafety(java.lang.String)
     */
    @Override
    public final void setEntrustSafety(String entrustSafety) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_safety");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_safety", entrustSafety);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setOpEntrustWay(java.lang.String)
     */
    @Override
    public final void setOpEntrustWay(String opEntrustWay) {
        if (dataSet != null) {
            dataSet.addColumn("op_entrust_way");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("op_entrust_way", opEntrustWay);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setOpStation(java.lang.String)
     */
    @Override
    public final void setOpStation(String opStation) {
        if (dataSet != null) {
            dataSet.addColumn("op_station");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("op_station", opStation);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setPassword(java.lang.String)
     */
    @Override
    public final void setPassword(String password) {
        // The password column is written with the argument as passed; this class applies no
        // transformation.
        if (dataSet != null) {
            dataSet.addColumn("password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("password", password);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setBranchNo(java.lang.String)
     */
    @Override
    public final void setBranchNo(String branchNo) {
        if (dataSet != null) {
            dataSet.addColumn("branch_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("branch_no", branchNo);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setExchangeType(java.lang.String)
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

    /*
     * (non-Javadoc)
     * @see BaseRequest#getFundAccount()
     */
    @Override
    public final String getFundAccount() {
        // Returns an empty string, not null, when dataSet is null, so callers can compare the
        // result without a null check.
        return dataSet != null
                ? dataSet.getString("fund_account")
                : "";
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setFundAccount(java.lang.String)
     */
    @Override
    public final void setFundAccount(String fundAccount) {
        if (dataSet != null) {
            // The key "fund_account" must match the one getFundAccount reads for a value set here
            // to be read back.
            dataSet.addColumn("fund_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_account", fundAccount);
        }
    }

    /* (non-Javadoc)
     * @see BaseRequest#getClientId()
     */
    @Override
    public final String getClientId() {
        // No setter in this class writes "client_id", so the result depends on what else put data
        // in the set, and a null dataSet again yields an empty string.
        return dataSet != null
                ? dataSet.getString("client_id")
                : "";
    }

}
