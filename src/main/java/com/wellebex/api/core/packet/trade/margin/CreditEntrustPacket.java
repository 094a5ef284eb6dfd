/*
 * Credit order, module 112, function 704. The no-argument constructor starts a request, and the
 * byte-array constructor wraps a reply with the same ids. Every setter adds its column to the
 * inherited dataSet, appends the single row if none exists, then writes its string, and does
 * nothing without a dataSet. Several setters write to columns whose names differ from their own.
 */
package com.wellebex.api.core.packet.trade.margin;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 704 的委托包；getMessage 读回包的委托号。
 * 专项融资买入／融券卖出页按各自的取值传值：setCreditType 为业务类别（6 融资、7 融券），setCreditFlag 为
 * 买卖方向（1 买、2 卖），setEntrustBs 两页皆为 1 的信用标志，setPriceType 为委托价格，各写入对应字段
 */
public final class CreditEntrustPacket extends BaseRequest {

    public CreditEntrustPacket(byte[] buffer) {
        super(buffer);
        setModuleId(112);
        setFunctionId(704);
    }

    public CreditEntrustPacket() {
        super(112, 704);
    }

    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // The first setter called appends the row that all later setters write into.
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

    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    /**
     * Writes credit_flag, not entrust_bs.
     */
    public final void setEntrustBs(String entrustBs) {
        if (dataSet != null) {
            dataSet.addColumn("credit_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("credit_flag", entrustBs);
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
     * Writes the given string into entrust_price unchanged.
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

    /**
     * Writes business_type.
     */
    public final void setCreditType(String creditType) {
        if (dataSet != null) {
            dataSet.addColumn("business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("business_type", creditType);
        }
    }

    /**
     * Writes entrust_bs, so setCreditFlag and setEntrustBs fill two different columns and both can
     * be set on one order.
     */
    public final void setCreditFlag(String creditFlag) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_bs");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_bs", creditFlag);
        }
    }

    /**
     * Without a dataSet this returns an empty string.
     */
    public final String getMessage() {
        return dataSet != null ? dataSet.getString("entrust_no") : "";
    }
}
