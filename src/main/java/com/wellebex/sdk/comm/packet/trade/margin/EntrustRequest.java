/*
 * Builds module 112, function 704 credit order requests and reads the entrust number from a reply
 * wrapped by the buffer constructor. Every setter writes one string column into a single shared
 * row, which the first setter called creates. Without a dataset, every setter silently does
 * nothing. Some setters share a column, so when both of a pair are called, the later call decides
 * the value sent.
 */
package com.wellebex.sdk.comm.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 704 的委托包；回包读委托号。
 * 各信用委托页按录入框的取值方法传值：setPrice 为股东代码，setDate 为证券代码，setStockCode 为委托数量，
 * setPriceType 为委托价格，setQuantity 为委托方式，setMarketType 为买卖方向，各写入对应字段
 */
public final class EntrustRequest extends BaseRequest {

    /**
     * Module and function ids are set after the buffer is parsed, because this constructor passes
     * no ids.
     */
    public EntrustRequest(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(704);
    }

    public EntrustRequest() {
        super(112, 704);
    }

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

    /**
     * Writes entrust_amount, the same column as setAmount, so if both are called the value written
     * last is the one in the row.
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", stockCode);
        }
    }

    /**
     * Targets stock_account, which setPrice also writes.
     */
    public final void setStockAccount(String stockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", stockAccount);
        }
    }

    /**
     * Shares stock_account with setStockAccount, so calling setStockAccount after this replaces
     * the value.
     */
    public final void setPrice(String price) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", price);
        }
    }

    /**
     * The date argument goes into stock_code, and no date column is written by this class.
     */
    public final void setDate(String date) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", date);
        }
    }

    public final void setBusinessType(String businessType) {
        if (dataSet != null) {
            dataSet.addColumn("business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("business_type", businessType);
        }
    }

    public final void setMarketType(String marketType) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", marketType);
        }
    }

    /**
     * setPriceType fills entrust_price and setQuantity fills entrust_prop, and the only other
     * entrust column written is entrust_amount.
     */
    public final void setPriceType(String priceType) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_price");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_price", priceType);
        }
    }

    public final void setQuantity(String quantity) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", quantity);
        }
    }

    /**
     * Overwrites whatever setStockCode put in entrust_amount, or is overwritten by it, depending
     * on call order.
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
     * account_id and query_type are added only when their setters are called; otherwise those
     * columns are absent from the row.
     */
    public final void setAccountId(String accountId) {
        if (dataSet != null) {
            dataSet.addColumn("account_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("account_id", accountId);
        }
    }

    public final void setQueryType(String queryType) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", queryType);
        }
    }

    /**
     * Reads entrust_no from the reply row, or returns an empty string when dataSet is null.
     */
    public final String getOrderNo() {
        return dataSet != null ? dataSet.getString("entrust_no") : "";
    }
}
