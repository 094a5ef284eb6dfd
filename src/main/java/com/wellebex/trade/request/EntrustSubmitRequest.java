package com.wellebex.trade.request;

import com.wellebex.net.packet.body.biz.trade.BaseRequest;

/**
 * 功能号 7710 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class EntrustSubmitRequest extends BaseRequest {

    /**
     * Builds from a buffer and then forces function id 7710, replacing any id read from the
     * buffer.
     */
    public EntrustSubmitRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7710);
    }

    /**
     * Starts an empty request for function id 7710.
     */
    public EntrustSubmitRequest() {
        super(7710);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // Every setter here skips the write when softKeyBoard is null.
        if (softKeyBoard != null) {
            // The column must exist before updateString, so addColumn runs first.
            softKeyBoard.addColumn("SessionNo");
            // Only an empty data set gets a new row; later setters reuse that row.
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("SessionNo", sessionId);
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
     * @see BaseRequest#setClientId(java.lang.String)
     */
    @Override
    public final void setClientId(String clientId) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("client_id");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("client_id", clientId);
        }
    }

    /**
     * The amount is passed as text, unchanged; unlike the 7709 request, there is no balance
     * setter.
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("entrust_amount");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("entrust_amount", entrustAmount);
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
     * @see BaseRequest#setFundAccount(java.lang.String)
     */
    @Override
    public final void setFundAccount(String fundAccount) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("fund_account");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("fund_account", fundAccount);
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
        // Calling a setter again overwrites the value in the shared row.
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("password");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("password", password);
        }
    }

    public final void setStockAccount(String stockAccount) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("stock_account");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("stock_account", stockAccount);
        }
    }

    public final void setStockCode(String stockCode) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("stock_code");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("stock_code", stockCode);
        }
    }

    /* (non-Javadoc)
     * @see BaseRequest#getErrorInfo()
     */
    @Override
    public final String getErrorInfo() {
        // Yields an empty string when softKeyBoard is null, so callers need no null check.
        return softKeyBoard != null
                ? softKeyBoard.getString("error_info")
                : "";
    }

}
