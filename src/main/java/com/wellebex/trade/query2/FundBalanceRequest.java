/*
 * Queries the funds and quantity available for a new-share placement via function 28763. The
 * exchange type, stock account, stock code and entrust price fill the single request row. The
 * reply's enable_amount, enable_balance, ipo_balance and self_balance are read back as strings,
 * which are empty when the dataset is null.
 */
package com.wellebex.trade.query2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28763 的新股配售可用资金、数量查询包
 */
public final class FundBalanceRequest extends BaseRequest {

    public FundBalanceRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28763);
    }

    public FundBalanceRequest() {
        super(28763);
    }

    /**
     * Overrides the inherited setter to write exchange_type into this packet's row, using the same
     * rule of appending a row only when the dataset is empty.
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
     * The price goes in as the caller's string; no number formatting happens here.
     */
    public final void setEntrustPrice(String entrustPrice) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", entrustPrice);
        }
    }

    public final String getEnableAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    public final String getEnableBalance() {
        return dataSet != null ? dataSet.getString("enable_balance") : "";
    }

    /**
     * ipo_balance and self_balance are columns separate from enable_balance and are read
     * independently.
     */
    public final String getIpoBalance() {
        return dataSet != null ? dataSet.getString("ipo_balance") : "";
    }

    public final String getSelfBalance() {
        return dataSet != null ? dataSet.getString("self_balance") : "";
    }
}
