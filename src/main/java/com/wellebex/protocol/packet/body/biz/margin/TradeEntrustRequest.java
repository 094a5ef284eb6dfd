/*
 * Builds an outgoing function 302 order by writing exchange, account, code, amount, price,
 * direction, property and confirm flag into one dataset row. Each setter adds its column, appends
 * a row only when the dataset has none, and then updates the value. Call order is free, and a
 * later call to the same setter overwrites the earlier one. Nothing is written while dataSet is
 * null.
 */
package com.wellebex.protocol.packet.body.biz.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 302 的信用账户普通委托包（担保品买卖）
 */
public final class TradeEntrustRequest extends BaseRequest {

    /**
     * This class has only the no-argument constructor, so it is used for sending and not for
     * wrapping received bytes.
     */
    public TradeEntrustRequest() {
        super(302);
    }

    /**
     * Overrides the base setter with the same add-column, single-row write used by the other
     * setters.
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
     * Example: setEntrustAmount("100") and setEntrustPrice("10.5") leave entrust_amount=100 and
     * entrust_price=10.5 in row one.
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    public final void setEntrustPrice(String entrustPrice) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", entrustPrice);
        }
    }

    /**
     * Stores the entrust_bs value as given; no check is made on what it holds.
     */
    public final void setEntrustBs(String entrustBs) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", entrustBs);
        }
    }

    public final void setEntrustProp(String entrustProp) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", entrustProp);
        }
    }

    /**
     * Fills confirm_flag, the last column this request writes.
     */
    public final void setConfirmFlag(String confirmFlag) {
        if (dataSet != null) {
            dataSet.addColumn("confirm_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("confirm_flag", confirmFlag);
        }
    }
}
