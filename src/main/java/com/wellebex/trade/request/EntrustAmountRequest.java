/*
 * Builds the request for function 7709, which carries stock code, stock account, price, amount and
 * balance columns along with session, account and operator fields. It can start empty or from a
 * byte buffer handed to the superclass, and either way the function id ends up as 7709. Every
 * setter writes one string column into the single row of the superclass's dataSet, creating that
 * row on the first write, so setters may run in any order. getErrorInfo reads a column that none
 * of these setters write.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7709 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class EntrustAmountRequest extends BaseRequest {

    /**
     * The buffer goes to the superclass first, and setFunctionId runs afterwards, so any function
     * id set during super(buffer) is replaced by 7709.
     */
    public EntrustAmountRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7709);
    }

    /**
     * The empty form passes 7709 straight to the superclass constructor, giving the same id the
     * buffer form forces.
     */
    public EntrustAmountRequest() {
        super(7709);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setSessionNo(java.lang.String)
     */
    @Override
    public final void setSessionNo(String sessionId) {
        // If dataSet is null, none of these setters write anything.
        if (dataSet != null) {
            // Adding the column before the write means updateString always targets a column that
            // is already in the set.
            dataSet.addColumn("SessionNo");
            // Only an empty set gets a row appended, so the first setter called creates the row
            // and every later one finds a count of 1 and skips the append; any call order gives
            // the same single-row layout.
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

    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    /**
     * The price is written as the given text, with no conversion or range check.
     */
    public final void setEntrustPrice(String entrustPrice) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", entrustPrice);
        }
    }

    /**
     * entrust_balance is written alongside entrust_amount and entrust_price, and nothing here
     * checks that the three agree.
     */
    public final void setEntrustBalance(String entrustBalance) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_balance", entrustBalance);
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
     * This class adds the stock_account and stock_code columns only when their setters are called,
     * so a setter that is never called leaves its column unadded by this class.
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
     * stock_code is the last column this class writes; error_info, which getErrorInfo reads, is
     * not written by any setter in this class.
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
        // Returns an empty string rather than null when dataSet is null.
        return dataSet != null
                ? dataSet.getString("error_info")
                : "";
    }

}
