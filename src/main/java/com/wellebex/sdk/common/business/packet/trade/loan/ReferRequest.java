/*
 * Builds function 9054 requests, or wraps a reply buffer with that id. Each setter adds one string
 * column to a single shared row, created by the first setter to run, and is skipped when dataSet
 * is null. The contract number, date and name setters write compact_id, init_date and
 * contract_name, the columns ContractQuery reads, so strings from a contract query reply can be
 * passed straight in.
 */
package com.wellebex.sdk.common.business.packet.trade.loan;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 转融通出借功能号 9054 的展期委托包（字段与同功能号的 CompactPreendRequest 相同）
 */
public final class ReferRequest extends BaseRequest {

    /**
     * Function 9054 is set after parsing because this super call carries no id.
     */
    public ReferRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(9054);
    }

    public ReferRequest() {
        super(9054);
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
     * The amount is sent as entrust_amount text with no check.
     */
    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", amount);
        }
    }

    /**
     * Fills oppcsfc_compact_id, which is separate from the compact_id column set by setReferNo.
     */
    public final void setOppno(String oppno) {
        if (dataSet != null) {
            dataSet.addColumn("oppcsfc_compact_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("oppcsfc_compact_id", oppno);
        }
    }

    /**
     * preend_flag is sent exactly as given, and no value is checked here.
     */
    public final void setFlag(String flag) {
        if (dataSet != null) {
            dataSet.addColumn("preend_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("preend_flag", flag);
        }
    }

    public final void setReferName(String referName) {
        if (dataSet != null) {
            dataSet.addColumn("contract_name");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("contract_name", referName);
        }
    }

    public final void setReferNo(String referNo) {
        if (dataSet != null) {
            dataSet.addColumn("compact_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("compact_id", referNo);
        }
    }

    public final void setReferDate(String referDate) {
        if (dataSet != null) {
            dataSet.addColumn("init_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("init_date", referDate);
        }
    }
}
