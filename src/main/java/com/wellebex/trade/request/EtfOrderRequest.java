/*
 * Builds the request for function 7711, with etfcode_type and entrust_no fields on top of the
 * session, account, operator, stock code and exchange fields. It has only an empty constructor, so
 * the packet is always filled through its setters. Each setter registers its column in the
 * superclass's dataSet and appends the single row only on the first write, so setters can be
 * called in any order. getErrorInfo is the only getter.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7711 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class EtfOrderRequest extends BaseRequest {

    public EtfOrderRequest() {
        // Unlike the 7709 and 7710 requests, this class has no byte[] constructor, so it cannot
        // build this packet from a buffer.
        super(7711);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // Setters are no-ops when dataSet is null, so a request built without it is sent with
        // no fields.
        if (dataSet != null) {
            // Registering the column first keeps the write below pointed at a column already in
            // the set.
            dataSet.addColumn("SessionNo");
            // With zero rows a row is appended; from then on the count is 1 and later setters skip
            // the append, so this class never adds a second row.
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
        // branch_no and client_id follow the same steps as every other setter (add the column,
        // ensure a row, write), with only the key and the argument changing.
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

    public final void setEtfcodeType(String etfcodeType) {
        if (dataSet != null) {
            dataSet.addColumn("etfcode_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("etfcode_type", etfcodeType);
        }
    }

    /*
     * (non-Javadoc)
     * @see BaseRequest#setExchangeType(java.lang.String)
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        // The exchange_type key is spelled the same way in each request class here; a misspelled
        // key would be added as a separate column.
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
     * stock_code is sent here, but unlike the 7709 and 7710 requests this class has no
     * stock_account setter.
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

    /**
     * entrust_no is another field that only this class writes; like the others, it is stored as a
     * string with no checks.
     */
    public final void setEntrustNo(String entrustNo) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_no", entrustNo);
        }
    }

    /* (non-Javadoc)
     * @see BaseRequest#getErrorInfo()
     */
    @Override
    public final String getErrorInfo() {
        // Reads "error_info" from the same data set; it returns an empty string when dataSet
        // is null.
        return dataSet != null
                ? dataSet.getString("error_info")
                : "";
    }

}
