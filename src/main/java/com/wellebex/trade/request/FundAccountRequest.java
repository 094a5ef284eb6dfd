package com.wellebex.trade.request;

import com.wellebex.net.packet.body.biz.trade.BaseRequest;

/**
 * 功能号 7723 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class FundAccountRequest extends BaseRequest {

    /**
     * Starts an empty request for function id 7723; unlike some sibling requests, it has no buffer
     * constructor.
     */
    public FundAccountRequest() {
        super(7723);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // All setters share one pattern: if softKeyBoard is null, nothing is written.
        if (softKeyBoard != null) {
            // The field name "SessionNo" is mixed case, unlike the other lower-case field names,
            // and must stay spelled exactly as here.
            softKeyBoard.addColumn("SessionNo");
            // Only the first setter called on an empty data set creates the row; later setters
            // fill in that same row.
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("SessionNo", sessionId);
        }
    }

    public final void setActionIn(String actionIn) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("action_in");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("action_in", actionIn);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setEntrustSafety(java.lang.String)
     */
    @Override
    public final void setEntrustSafety(String entrustSafety) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("entrust_safety");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("entrust_safety", entrustSafety);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setOpEntrustWay(java.lang.String)
     */
    @Override
    public final void setOpEntrustWay(String opEntrustWay) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("op_entrust_way");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("op_entrust_way", opEntrustWay);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setOpStation(java.lang.String)
     */
    @Override
    public final void setOpStation(String opStation) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("op_station");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("op_station", opStation);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setPassword(java.lang.String)
     */
    @Override
    public final void setPassword(String password) {
        // The password is written as given, using the same path as every other field.
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("password");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("password", password);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setBranchNo(java.lang.String)
     */
    @Override
    public final void setBranchNo(String branchNo) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("branch_no");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("branch_no", branchNo);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setExchangeType(java.lang.String)
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("exchange_type");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("exchange_type", exchangeType);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#getFundAccount()
     */
    @Override
    public final String getFundAccount() {
        // Returns an empty string, not null, when softKeyBoard is null, so callers can compare the
        // result without a null check.
        return softKeyBoard != null
                ? softKeyBoard.getString("fund_account")
                : "";
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setFundAccount(java.lang.String)
     */
    @Override
    public final void setFundAccount(String fundAccount) {
        // Setting the same field twice overwrites the value in the single row rather than adding a
        // second row.
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("fund_account");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("fund_account", fundAccount);
        }
    }

    /* (non-Javadoc)
     * @see BaseRequest#getClientId()
     */
    @Override
    public final String getClientId() {
        // Reads "client_id" even though this class has no setter for it, so the value comes from
        // whatever else filled the data set.
        return softKeyBoard != null
                ? softKeyBoard.getString("client_id")
                : "";
    }

}
