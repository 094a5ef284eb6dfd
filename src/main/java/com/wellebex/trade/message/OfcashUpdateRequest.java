/*
 * Builds a function-7471 request from seven string fields written into one row. Setters can run in
 * any order: the first one appends the row and the rest update it, and all of them do nothing when
 * the dataset is null.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7471 的现金宝协议修改包
 */
public final class OfcashUpdateRequest extends BaseRequest {

    /**
     * Parses the buffer, then forces the function id to 7471.
     */
    public OfcashUpdateRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7471);
    }

    public OfcashUpdateRequest() {
        super(7471);
    }

    /**
     * Adds fund_code, appends a row only when the count is 0, then stores the value.
     */
    public final void setFundCode(String fundCode) {
        if (dataSet != null) {
            dataSet.addColumn("fund_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_code", fundCode);
        }
    }

    /**
     * Writes fund_company into the shared row.
     */
    public final void setFundCompany(String fundCompany) {
        if (dataSet != null) {
            dataSet.addColumn("fund_company");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("fund_company", fundCompany);
        }
    }

    /**
     * The status code is stored as text and is not interpreted here.
     */
    public final void setOfcashStatus(String ofcashStatus) {
        if (dataSet != null) {
            dataSet.addColumn("ofcash_status");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ofcash_status", ofcashStatus);
        }
    }

    /**
     * Writes trans_account into the same row.
     */
    public final void setTransAccount(String transAccount) {
        if (dataSet != null) {
            dataSet.addColumn("trans_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("trans_account", transAccount);
        }
    }

    /**
     * Writes stock_account into the same row.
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
     * The balance is kept as a string, for example "1000.00" is stored unchanged.
     */
    public final void setOfcashBalance(String ofcashBalance) {
        if (dataSet != null) {
            dataSet.addColumn("ofcash_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ofcash_balance", ofcashBalance);
        }
    }

    /**
     * The date is written verbatim into pause_expiry_date, with no format check.
     */
    public final void setPauseExpiryDate(String pauseExpiryDate) {
        if (dataSet != null) {
            dataSet.addColumn("pause_expiry_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("pause_expiry_date", pauseExpiryDate);
        }
    }
}
