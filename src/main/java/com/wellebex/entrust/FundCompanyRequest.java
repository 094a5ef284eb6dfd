/*
 * Packet for function 7417 whose answer lists one fund company per row; callers reset with
 * resetCursor, advance with moveToNextRecord, and read the company, exchange name and prodta_no of
 * each row.
 */
package com.wellebex.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7417 的基金公司（已开户 TA）查询包；每行一家基金公司
 */
public final class FundCompanyRequest extends BaseRequest {

    public FundCompanyRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(7417);
    }

    public FundCompanyRequest() {
        super(7417);
    }

    /**
     * Each getter reads the current row and gives an empty string when there is no dataSet.
     */
    public final String getFundCompany() {
        return dataSet != null ? dataSet.getString("fund_company") : "";
    }

    public final String getExchangeName() {
        return dataSet != null ? dataSet.getString("exchange_name") : "";
    }

    public final String getProdtaNo() {
        return dataSet != null ? dataSet.getString("prodta_no") : "";
    }

    public final void resetCursor() {
        clear();
    }

    public final boolean moveToNextRecord() {
        return moveToNext();
    }
}
