/*
 * Builds the request for function 7710, which carries the same session, account, operator and
 * stock fields as the 7709 request but has no price or balance column. Construction either starts
 * empty or hands a byte buffer to the superclass, then pins the id to 7710. Each setter registers
 * one column in the superclass's dataSet and writes its string into a single row, which the first
 * setter call appends. getErrorInfo reads back error_info, which no setter here writes.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7710 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class EntrustSubmitRequest extends BaseRequest {

    public EntrustSubmitRequest(byte[] buffer) {
        // super(buffer) runs first, as Java requires, and setFunctionId then overwrites any id
        // chosen there with 7710.
        super(buffer);
        setFunctionId(7710);
    }

    public EntrustSubmitRequest() {
        // Passing 7710 to the superclass sets the same id that the buffer constructor forces.
        super(7710);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // Every setter here skips the write when dataSet is null.
        if (dataSet != null) {
            // The column goes in before the row check, so even the very first write names a
            // registered column.
            dataSet.addColumn("SessionNo");
            // A count of zero means no setter in this class has appended a row yet; the row
            // appended here is then reused by every later setter, each of which sees a count of 1
            // and skips the append.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("SessionNo", sessionId);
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
     * @see BaseRequest#setClientId(java.lang.String)
     */
    @Override
    public final void setClientId(String clientId) {
        if (dataSet != null) {
            dataSet.addColumn("client_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("client_id", clientId);
        }
    }

    /**
     * This setter, like setStockAccount and setStockCode, is declared in this class rather than
     * overridden; the amount is passed through as text with no check.
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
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
     * @see BaseRequest#setFundAccount(java.lang.String)
     */
    @Override
    public final void setFundAccount(String fundAccount) {
        if (dataSet != null) {
            dataSet.addColumn("fund_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_account", fundAccount);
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

    /**
     * Stock account and stock code are added only by their own setters here, so if a caller skips
     * one, this class never adds that column.
     */
    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    /**
     * The order in which setters run does not change the result, since each one writes its own
     * column key into the single row.
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    /* (non-Javadoc)
     * @see BaseRequest#getErrorInfo()
     */
    @Override
    public final String getErrorInfo() {
        // Yields an empty string when dataSet is null, so callers need no null check.
        return dataSet != null
                ? dataSet.getString("error_info")
                : "";
    }

}
