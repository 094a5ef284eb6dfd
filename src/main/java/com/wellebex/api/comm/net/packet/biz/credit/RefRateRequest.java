/*
 * Function 9003 request for rates. Five setters write exchange_type, ref_bs, ref_term, ref_type
 * and stock_code into one row of the inherited data set, and getRefRate reads ref_rate back. Each
 * setter adds its column, appends a row only when the data set is empty, then writes, so the calls
 * may come in any order. A null data set leaves the setters without effect and makes the getter
 * return an empty string.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 查询融资融券费率
 */
public final class RefRateRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public RefRateRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // Set after the base constructor has processed the buffer.
        setFunctionId(9003);
    }

    /**
     * 创建对象
     */
    public RefRateRequest() {
        super(9003);
    }

    /** 
     * {@inheritDoc}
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
     * 设置 ref_bs 字段
     * @param refBs ref_bs 值
     */
    public final void setRefBs(String refBs) {
        if (dataSet != null) {
            dataSet.addColumn("ref_bs");
            // Reuses the row created by any earlier setter; a row is appended only when the data
            // set is still empty.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_bs", refBs);
        }
    }

    /**
     * 设置融资期限
     * @param refTerm 融资期限
     */
    public final void setRefTerm(String refTerm) {
        if (dataSet != null) {
            dataSet.addColumn("ref_term");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_term", refTerm);
        }
    }

    /**
     * 设置融资融券业务类型
     * @param refType 业务类型
     */
    public final void setRefType(String refType) {
        if (dataSet != null) {
            dataSet.addColumn("ref_type");
            // The business type here goes to ref_type, whereas the pre-application requests use
            // refpreapply_mode.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_type", refType);
        }
    }

    /**
     * 设置证券代码
     * @param stockCode 证券代码
     */
    public final void setStockCode(String stockCode) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", stockCode);
        }
    }






    /**
     * 获取融资费率
     * @return 融资费率
     */
    public final String getRefRate() {
        // Returns an empty string without a data set, and otherwise the stored ref_rate value.
        return dataSet != null ? dataSet.getString("ref_rate") : "";
    }

}
