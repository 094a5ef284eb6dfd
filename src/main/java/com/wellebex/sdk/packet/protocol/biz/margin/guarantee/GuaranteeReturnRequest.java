/*
 * Builds the function 710 guarantee return request, writing entrust number, amount and init date
 * as strings into one dataset row that the first setter call creates.
 */
package com.wellebex.sdk.packet.protocol.biz.margin.guarantee;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 担保品返还（普通账户解冻）包（功能号 710）
 */
public final class GuaranteeReturnRequest extends BaseRequest {

    public GuaranteeReturnRequest() {
        super(710);
    }

    public final void setEntrustNo(String entrustNo) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            // The first setter on an empty dataset appends the row that the others fill. With no
            // dataset, every setter does nothing.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_no", entrustNo);
        }
    }

    /**
     * The amount is stored under occur_amount, not a column named amount.
     */
    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("occur_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("occur_amount", amount);
        }
    }

    public final void setInitDate(String initDate) {
        if (dataSet != null) {
            dataSet.addColumn("init_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("init_date", initDate);
        }
    }
}
