/*
 * Builds the function 711 guarantee submit request from exchange type, stock account, stock code,
 * amount and init date, all held as strings in one dataset row. Every setter adds its column,
 * appends a row only when the dataset has none, then writes the value. The order of calls
 * therefore does not matter, and a missing dataset makes the setters no-ops.
 */
package com.wellebex.sdk.packet.protocol.biz.margin.guarantee;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 711 的担保品提交（普通账户冻结）包，回包读流水号
 */
public final class GuaranteeSubmitRequest extends BaseRequest {

    public GuaranteeSubmitRequest() {
        super(711);
    }

    /**
     * Overrides the base setter so exchange_type is written into this request's dataset.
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

    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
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

    /**
     * The amount is written to occur_amount, the same column that GuaranteeReturnRequest uses.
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
