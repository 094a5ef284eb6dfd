/*
 * Builds function 9053 requests, or wraps a reply buffer tagged with that id. Each setter adds one
 * string column and writes it into a single shared row that the first setter call creates. With no
 * dataset, every setter is silently skipped. setDate and setReason fill the preend_date and
 * preend_reason columns, kept apart from the contract fields.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借功能号 9053 的提前归还委托包（字段与同功能号的 PreendReasonRequest 相同）
 */
public final class AheadReturnRequest extends BaseRequest {

    /**
     * Function 9053 is set after parsing since this super call takes only the buffer, and no
     * module id is set.
     */
    public AheadReturnRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(9053);
    }

    public AheadReturnRequest() {
        super(9053);
    }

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
     * The date goes into preend_date, separate from the init_date column that setContractDate
     * writes.
     */
    public final void setDate(String date) {
        if (dataSet != null) {
            dataSet.addColumn("preend_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("preend_date", date);
        }
    }

    public final void setReason(String reason) {
        if (dataSet != null) {
            dataSet.addColumn("preend_reason");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("preend_reason", reason);
        }
    }

    /**
     * compact_id, init_date and contract_name here are the same columns that ContractQuery reads
     * from its reply.
     */
    public final void setContractCode(String contractCode) {
        if (dataSet != null) {
            dataSet.addColumn("compact_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("compact_id", contractCode);
        }
    }

    public final void setContractDate(String contractDate) {
        if (dataSet != null) {
            dataSet.addColumn("init_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("init_date", contractDate);
        }
    }

    public final void setContractName(String contractName) {
        if (dataSet != null) {
            dataSet.addColumn("contract_name");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contract_name", contractName);
        }
    }

    /**
     * Adds entrust_no only when called; if it is omitted, that column is left out of the row.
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
}
