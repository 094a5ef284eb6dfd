/*
 * Builds or wraps the function 28432 ETF share-redemption entrust, carrying exchange type,
 * account, stock code, price, entrust type, order id and subscribe code. Both constructors end
 * with function id 28432; the byte-array one assigns it after the superclass has taken the buffer.
 * Every setter writes one column into a single shared row, so fields can be set in any order and
 * the packet still holds one record.
 */
package com.wellebex.sdk.common.packet.biz.trade.etf;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * ETF 份额赎回委托包（功能号 28432）
 */
public final class SharesRedemptionRequest extends BaseRequest {

    public SharesRedemptionRequest(byte[] buffer) {
        super(buffer);
        // Assigned after super(buffer), so the id is 28432 whatever the buffer held.
        setFunctionId(28432);
    }

    public SharesRedemptionRequest() {
        super(28432);
    }

    /**
     * Overrides the inherited exchange type setter with the same column-and-row steps as the
     * others.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Only the first setter on an empty set appends a row, so calling all seven setters
            // never makes them add a second row.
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

    public final void setEntrustPrice(String entrustPrice) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", entrustPrice);
        }
    }

    public final void setEntrustType(String entrustType) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_type", entrustType);
        }
    }

    /**
     * order_id and subscribe_code are plain string columns like the rest; nothing here links them
     * to the price or code fields.
     */
    public final void setOrderId(String orderId) {
        if (dataSet != null) {
            dataSet.addColumn("order_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("order_id", orderId);
        }
    }

    public final void setSubscribeCode(String subscribeCode) {
        if (dataSet != null) {
            dataSet.addColumn("subscribe_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("subscribe_code", subscribeCode);
        }
    }
}
