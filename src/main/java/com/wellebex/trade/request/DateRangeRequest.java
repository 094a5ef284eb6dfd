/*
 * Builds the request packet for function 7752, a query bounded by a begin date and an end date
 * given as strings. The constructor hands the function id to the superclass, which owns dataSet.
 * Each setter registers its column, appends a row only if the set is still empty, and writes the
 * string into that column. Setters can therefore run in any order: whichever runs first creates
 * the row, and the rest reuse it. The two getters read columns back from the same dataSet.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7752 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class DateRangeRequest extends BaseRequest {

    /**
     * This class has only a no-argument constructor, so this request is always built empty with id
     * 7752 and filled through the setters.
     */
    public DateRangeRequest() {
        super(7752);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // If dataSet is null, every setter in this class does nothing.
        if (dataSet != null) {
            // The column is registered before the row check and the write, so the write names a
            // column that has already been added to the set.
            dataSet.addColumn("SessionNo");
            // A row is appended only while the count is 0; after the first setter runs the count
            // is 1, so later setters skip the append and this class never adds a second row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            // Column keys are used exactly as written; this one is mixed-case "SessionNo", while
            // the other keys are lowercase with underscores.
            dataSet.updateString("SessionNo", sessionId);
        }
    }

    /**
     * 开始日期
     * 
     * @param beginDate
     */
    public final void setBeginDate(String beginDate) {
        if (dataSet != null) {
            // Begin and end dates are stored as plain strings, with no check here on their format
            // or on begin_date coming before end_date.
            dataSet.addColumn("begin_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("begin_date", beginDate);
        }
    }

    /**
     * 结束日期
     * 
     * @param endDate
     */
    public final void setEndDate(String endDate) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("end_date", endDate);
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
        // Returns an empty string when dataSet is null, never null.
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
            // Writes the same "fund_account" key that getFundAccount reads, so the two stay paired
            // only while both strings match.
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
        // No setter in this class writes "client_id", so this value comes from whatever else
        // filled the dataSet; it falls back to an empty string the same way getFundAccount does.
        return dataSet != null
                ? dataSet.getString("client_id")
                : "";
    }

}
