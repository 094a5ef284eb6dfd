/*
 * Builds function 9056 requests keyed by stock code and reads the stock code and the contract
 * number, date and name from the reply. Every getter gives an empty string when there is no
 * dataset.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借功能号 9056 的合约查询包（合约编号、日期字段与同功能号的 CompactAmountQuery 相同）
 */
public final class ContractQuery extends BaseRequest {

    public ContractQuery(byte[] buffer) {
        super(buffer);
        setFunctionId(9056);
    }

    public ContractQuery() {
        super(9056);
    }

    /**
     * The first call on an empty dataset appends the row that the code is written into.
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
     * Reads back stock_code, the same column that setStockCode writes.
     */
    public final String getStockCode() {
        return dataSet != null ? dataSet.getString("stock_code") : "";
    }

    public final String getContractCode() {
        return dataSet != null ? dataSet.getString("compact_id") : "";
    }

    public final String getContractDate() {
        return dataSet != null ? dataSet.getString("init_date") : "";
    }

    public final String getContractName() {
        return dataSet != null ? dataSet.getString("contract_name") : "";
    }
}
