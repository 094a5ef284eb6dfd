/*
 * Builds the request for function 28526 with only four fields: exchange type, stock code, entrust
 * balance and stock account. It can start empty or from a byte buffer, and setFunctionId after
 * super(buffer) forces the id to 28526. Each setter adds its column and writes into the single row
 * of the superclass's dataSet, appending that row on the first write.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28526 的请求包；写入字段时先加列，数据集没有行时先追加一行
 */
public final class EntrustBalanceRequest extends BaseRequest {

    public EntrustBalanceRequest(byte[] buffer) {
        super(buffer);
        // This runs after the superclass has processed the buffer, so the id set here replaces any
        // id set during that step.
        setFunctionId(28526);
    }

    public EntrustBalanceRequest() {
        super(28526);
    }

    // --------------------------公共方法-----------------
    /*
     * (non-Javadoc)
     * @see BaseRequest#setExchangeType(java.lang.String)
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        // When dataSet is null this setter does nothing and raises no error, so the value is
        // silently dropped.
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // The row-count check keeps all four fields in one row, whichever setter runs first.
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

    public final void setEntrustBalance(String entrustBalance) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_balance", entrustBalance);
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
}
