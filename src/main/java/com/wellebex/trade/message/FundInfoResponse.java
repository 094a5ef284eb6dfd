/*
 * Walks the rows of a function-7470 reply through hasNext, reading seven string columns from
 * whichever row the cursor is on.
 */
package com.wellebex.trade.message;

import com.wellebex.common.net.packet.core.request.QueryFormRequest;

/**
 * 功能号 7470 的现金宝协议查询包；hasNext 移到下一行并返回是否还有行（第一次即第一条记录）。
 * 柜台按查询格式应答（现金产品查询列表 CashQueryActivity 以 QueryResult 读同一应答）：第一行为显示标题，
 * 第二行为字段名，数据从第三行起；读包时指向第一条记录
 */
public final class FundInfoResponse extends QueryFormRequest {

    /** hasNext 是否已调用过 */
    private boolean started;

    /**
     * Resets the row index to 0 after parsing, so the getters read the first record before any
     * hasNext call.
     */
    public FundInfoResponse(byte[] buffer) {
        super(buffer);
        setFunctionId(7470);
        setRowIndex(0);
    }

    public FundInfoResponse() {
        super(7470);
    }

    /**
     * Every getter returns "" when the dataset is null.
     */
    public final String getFundCode() {
        return dataSet != null ? dataSet.getString("fund_code") : "";
    }

    public final String getFundCompany() {
        return dataSet != null ? dataSet.getString("fund_company") : "";
    }

    public final String getExpiryDate() {
        return dataSet != null ? dataSet.getString("expiry_date") : "";
    }

    public final String getPauseExpiryDate() {
        return dataSet != null ? dataSet.getString("pause_expiry_date") : "";
    }

    public final String getOfcashBalance() {
        return dataSet != null ? dataSet.getString("ofcash_balance") : "";
    }

    public final String getOfcashStatus() {
        return dataSet != null ? dataSet.getString("ofcash_status") : "";
    }

    public final String getTransAccount() {
        return dataSet != null ? dataSet.getString("trans_account") : "";
    }

    /**
     * The first call does not move the cursor: with 3 rows it returns true on row 0, and each
     * later call returns what moveToNext returns. With 0 rows the first call returns false. Only
     * the buffer constructor resets the row index.
     */
    public final boolean hasNext() {
        if (!started) {
            started = true;
            return getRowCount() > 0;
        }
        return moveToNext();
    }
}
