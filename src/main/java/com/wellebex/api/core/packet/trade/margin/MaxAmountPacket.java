/*
 * Query for the maximum sellable amount, module 112, function 703. It is built with the
 * no-argument constructor, or wrapped around a reply buffer with the same ids set afterwards. The
 * setters share one pattern on the inherited dataSet: add the column, append a row when the set is
 * empty, then write the string. All of this is skipped when there is no dataSet.
 */
package com.wellebex.api.core.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 703 的最大可卖数量查询包
 */
public final class MaxAmountPacket extends BaseRequest {

    public MaxAmountPacket(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(703);
    }

    public MaxAmountPacket() {
        super(112, 703);
    }

    /**
     * Overrides BaseRequest's version with the same steps as the other setters.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Only the first setter appends the row, and all fields end up in that one row.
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

    public final void setEntrustProp(String entrustProp) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_prop");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_prop", entrustProp);
        }
    }

    public final void setEntrustBs(String entrustBs) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", entrustBs);
        }
    }

    /**
     * getMaxAmount and getMaxAmountText both read enable_amount, so they return the same string.
     * Without a dataSet both return an empty string.
     */
    public final String getMaxAmount() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }

    public final String getMaxAmountText() {
        return dataSet != null ? dataSet.getString("enable_amount") : "";
    }
}
