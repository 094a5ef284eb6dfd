/*
 * Function 9014 request for borrowing securities. Seven setters fill end_date, entrust_amount,
 * exchange_type, refpreapply_mode, ref_term, start_date and stock_code in one row of the inherited
 * data set, and getRefpreapplyId reads refpreapply_id back. Each setter adds the column, appends a
 * row only when none exists, then writes the string, so the calls can come in any order. A null
 * data set turns each setter into a no-op and makes the getter return an empty string.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 预受理借证券
 */
public final class RefPreApplyStockRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyStockRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // 9014 is assigned after the base constructor has consumed the buffer.
        setFunctionId(9014);
    }

    /**
     * 创建对象
     */
    public RefPreApplyStockRequest() {
        super(9014);
    }

    /**
     * 设置结束日期
     * @param endDate 结束日期
     */
    public final void setEndDate(String endDate) {
        if (dataSet != null) {
            // A row count of 0 means no current row; only then is one added, so all seven
            // fields share it.
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("end_date", endDate);
        }
    }

    /**
     * 设置委托数量
     * @param entrustAmount 委托数量
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            // If setEndDate or another setter already ran, the row count is above zero and no
            // second row is added.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("entrust_amount", entrustAmount);
        }
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public final void setExchangeType(String exchange_type) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // Same pattern as the other setters: column first, then a row only when the data set
            // is empty, then the value.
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
        if (dataSet != null) {
            dataSet.addColumn("refpreapply_mode");
            // Stores the business type under refpreapply_mode, the key also used by the functions
            // 9010, 9011 and 9013 requests.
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
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("ref_term", refTerm);
        }
    }

    /**
     * 设置开始日期
     * @param startDate 开始日期
     */
    public final void setStartDate(String startDate) {
        if (dataSet != null) {
            dataSet.addColumn("start_date");
            // Writes start_date, the same key the function 9013 request uses, not begin_date.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("start_date", startDate);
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
     * 获取预受理申请编号
     * @return 预受理申请编号
     */
    public final String getRefpreapplyId() {
        // None of the setters fills refpreapply_id, so the value comes from the data set's other
        // contents.
        return dataSet != null ? dataSet.getString("refpreapply_id") : "";
    }

}
