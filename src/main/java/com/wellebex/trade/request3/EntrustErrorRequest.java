/*
 * Builds the function 7762 request. Four setters put entrust_prop, exchange_type, stock_account
 * and stock_code into one shared row of the inherited dataSet, and two getters read error_info and
 * fund_account back from it. Setters add their column and append a row only when the set has none,
 * so calls can come in any order. With a null dataSet the setters do nothing and the getters
 * return an empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustErrorRequest extends BaseRequest {
    public EntrustErrorRequest() {
        super(7762);
    }

    public final void setEntrustProp(String value) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_prop", value);
        }
    }

    /**
     * Overrides the base version so exchange_type is written straight into this request's row.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", value);
        }
    }

    @Override
    public final String getErrorInfo() {
        return dataSet != null ? dataSet.getString("error_info") : "";
    }

    @Override
    public final String getFundAccount() {
        return dataSet != null ? dataSet.getString("fund_account") : "";
    }

}
