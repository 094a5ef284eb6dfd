/*
 * Builds a module 112, function 722 query from exchange, stock code, money type, query type, quote
 * symbol and account, and reads two returnable amounts from the reply. Each setter adds its column
 * and appends the single shared row only if the set is still empty, so later setters write into
 * the row the first one made. The byte-array constructor wraps a received reply under the same
 * module and function ids.
 */
package com.wellebex.packet.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 融资融券可还数量查询（模块 112，功能号 722）。
 */
public final class ReturnAmountRequest extends BaseRequest {

    public ReturnAmountRequest(byte[] bytes) {
        super(bytes);
        setModuleId(112);
        setFunctionId(722);
    }

    public ReturnAmountRequest() {
        super(112, 722);
    }

    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    public final void setMoneyType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("money_type", value);
        }
    }

    /**
     * The query type is passed through as text; this class does not check its value.
     */
    public final void setQueryType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("query_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("query_type", value);
        }
    }

    public final void setQuoteSymbol(String value) {
        if (dataSet != null) {
            dataSet.addColumn("quote_symbol");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("quote_symbol", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_account", value);
        }
    }

    /**
     * Amounts come back as text, empty when no dataset exists, so callers parse them and must
     * treat an empty string as absent.
     */
    public final String getPaybackReturnAmount() {
        return dataSet != null ? dataSet.getString("payback_return_amount") : "";
    }

    /**
     * Reads a column separate from getPaybackReturnAmount; the two amounts are not combined here.
     */
    public final String getTransferReturnAmount() {
        return dataSet != null ? dataSet.getString("transfer_return_amount") : "";
    }
}
