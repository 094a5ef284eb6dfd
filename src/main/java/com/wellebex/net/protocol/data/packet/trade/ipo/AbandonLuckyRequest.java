/*
 * Send-only packet for function 356: exchange type, stock code and amount go into one row, and the
 * module comes from setSubSystemNo.
 */
package com.wellebex.net.protocol.data.packet.trade.ipo;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 356 的新股放弃认购包；setSubSystemNo 设系统号（模块）
 */
public final class AbandonLuckyRequest extends BaseRequest {

    public AbandonLuckyRequest() {
        super(356);
    }

    /**
     * Replaces the base setter with the same single-row write, which appends the row when this is
     * the first field set.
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

    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", stockCode);
        }
    }

    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("amount", amount);
        }
    }

    /**
     * Changes only the module id and leaves the row data as it is.
     */
    public final void setSubSystemNo(int moduleId) {
        setModuleId(moduleId);
    }
}
