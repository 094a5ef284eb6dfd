package com.wellebex.trade.request;

import com.wellebex.net.packet.body.biz.trade.BaseRequest;

/**
 * 功能号 7711 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class EtfOrderRequest extends BaseRequest {

    /**
     * Starts an empty request for function id 7711; there is no buffer constructor here, unlike
     * the 7709 and 7710 requests.
     */
    public EtfOrderRequest() {
        super(7711);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // Setters are no-ops when softKeyBoard is null, so a request built without it is sent with
        // no fields.
        if (softKeyBoard != null) {
            // Adding the column first lets updateString find the field.
            softKeyBoard.addColumn("SessionNo");
            // Only the first write into an empty data set appends the row; every later field lands
            // in that row.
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
        // Unlike the 7723 and 7752 requests, this one sets "client_id" instead of reading it.
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("client_id");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("client_id", clientId);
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

    /**
     * Writes the "etfcode_type" field, which only this request among those here sets.
     */
    public final void setEtfcodeType(String etfcodeType) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("etfcode_type");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("etfcode_type", etfcodeType);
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
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("password");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("password", password);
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

    /**
     * Writes "entrust_no" into the same single row as the other fields.
     */
    public final void setEntrustNo(String entrustNo) {
        if (softKeyBoard != null) {
            softKeyBoard.addColumn("entrust_no");
            if (softKeyBoard.getRowCount() == 0) {
                softKeyBoard.appendRow();
            }
            softKeyBoard.updateString("entrust_no", entrustNo);
        }
    }

    /* (non-Javadoc)
     * @see BaseRequest#getErrorInfo()
     */
    @Override
    public final String getErrorInfo() {
        // Reads "error_info" from the same data set; it returns an empty string when softKeyBoard
        // is null.
        return softKeyBoard != null
                ? softKeyBoard.getString("error_info")
                : "";
    }

}
