/*
 * Builds a query with code 9003 from exchange type, ref_bs, ref_term, ref_type and stock code, and
 * reads ref_rate back from the same data set. It can also be built from received bytes, after
 * which setFunctionId applies 9003. Every setter adds its column and appends a row only when none
 * exists, so the five setters may be called in any order.
 */
package com.wellebex.a.c.a.a.k.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 利率查询
 */
public final class RefRateRequest extends BaseRequest {

    /**
     * 由回包数据构造
     *
     * @param data 回包数据
     */
    public RefRateRequest(byte[] data) {
        super(data);
        // Set after super(data), so the instance ends with the same code the no-arg constructor
        // passes.
        setFunctionId(9003);
    }

    /**
     * 用于请求的构造函数
     */
    public RefRateRequest() {
        super(9003);
    }

    /**
     * 设置 交易所类型
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", exchange_type);
        }
    }

    /**
     * 设置 买卖标志
     */
    public final void setRefBs(String ref_bs) {
        if (dataSet != null) {
            dataSet.addColumn("ref_bs");
            if (dataSet.getRowCount() == 0) {
                // Appends the row when the data set is still empty; otherwise the existing row
                // count is left as it is.
                dataSet.appendRow();
            }
            dataSet.setString("ref_bs", ref_bs);
        }
    }

    /**
     * 设置 期限
     */
    public final void setRefTerm(String ref_term) {
        if (dataSet != null) {
            dataSet.addColumn("ref_term");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_term", ref_term);
        }
    }

    /**
     * 设置 类型
     */
    public final void setRefType(String ref_type) {
        if (dataSet != null) {
            dataSet.addColumn("ref_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_type", ref_type);
        }
    }

    /**
     * 设置 股票代码
     */
    public final void setStockCode(String stock_code) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", stock_code);
        }
    }

    /**
     * 获取 费率
     *
     * @return ref_rate
     */
    public final String getRefRate() {
        // Yields "" when dataSet is null, otherwise the ref_rate value from getValue as a string,
        // not converted to a number.
        if (dataSet != null) {
            return dataSet.getValue("ref_rate");
        }
        return "";
    }
}
