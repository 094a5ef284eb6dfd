/*
 * Function 9010 request. exchange_type, refpreapply_mode, ref_term and stock_code are written into
 * one shared row of the inherited data set, and getHighAmount reads high_amount from it. Each
 * setter is independent of the others and skips its write when the data set is null, so a caller
 * sets only the fields it needs, in any order.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 预受理融资融券请求
 */
public final class RefPreApplyRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // The function number is applied after the base constructor has handled the buffer.
        setFunctionId(9010);
    }

    /**
     * 创建对象
     */
    public RefPreApplyRequest() {
        super(9010);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            // A row count of 0 means no current row; one is added so all setters fill one
            // shared record.
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("exchange_type", exchange_type);
        }
    }

    /**
     * 设置融资融券业务类型
     * @param refpreapplyMode 业务类型
     */
    public final void setRefpreapplyMode(String refpreapplyMode) {
        // With a null data set the business type is not stored.
        if (dataSet != null) {
            dataSet.addColumn("refpreapply_mode");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("refpreapply_mode", refpreapplyMode);
        }
    }

    /**
     * 设置借款期限
     * @param refTerm 借款期限
     */
    public final void setRefTerm(String refTerm) {
        if (dataSet != null) {
            dataSet.addColumn("ref_term");
            // A row already created by another setter is reused here.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_term", refTerm);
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
     * 获取最高可借
     * @return 最高可借
     */
    public final String getHighAmount() {
        // Returns high_amount, not the high_balance column read by the function 9011 request; the
        // result is empty when no data set exists.
        return dataSet != null ? dataSet.getString("high_amount") : "";
    }

}
