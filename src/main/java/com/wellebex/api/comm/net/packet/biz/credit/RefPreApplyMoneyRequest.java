/*
 * Function 9013 request for a borrowing pre-application. Six setters write end_date,
 * entrust_balance, money_type, refpreapply_mode, ref_term and start_date into one row of the
 * inherited data set, and getRefpreapplyId reads refpreapply_id. Each setter adds its column,
 * appends a row only when the data set is empty, then writes the value, so the setters may be
 * called in any order. When the data set is null the setters do nothing and the getter returns an
 * empty string.
 */
package com.wellebex.api.comm.net.packet.biz.credit;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 预受理借款请求
 */
public final class RefPreApplyMoneyRequest extends BaseRequest {

    /**
     * @param requestBuffer 报文数据
     */
    public RefPreApplyMoneyRequest(byte[] requestBuffer) {
        super(requestBuffer);
        // The function number is set after the base constructor has consumed the buffer.
        setFunctionId(9013);
    }

    /**
     * 创建对象
     */
    public RefPreApplyMoneyRequest() {
        super(9013);
    }

    /**
     * 设置结束日期
     * @param endDate 结束日期
     */
    public final void setEndDate(String endDate) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            // Only the first setter call on an empty data set appends a row; the remaining five
            // setters write into that same row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("end_date", endDate);
        }
    }

    /**
     * 设置计划借款金额
     * @param entrustBalance 借款金额
     */
    public final void setEntrustBalance(String entrustBalance) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            // The amount is stored as the string passed in, without numeric parsing here.
            dataSet.setString("entrust_balance", entrustBalance);
        }
    }

    /**
     * 设置借款币种
     * @param moneyType 币种
     */
    public final void setMoneyType(String moneyType) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("money_type", moneyType);
        }
    }

    /**
     * 设置融资融券业务类型
     * @param refpreapplyMode 业务类型
     */
    public final void setRefpreapplyMode(String refpreapplyMode) {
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
            // This class writes a start_date column, whereas setStartDate in the function 9091
            // date-range request writes begin_date.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("start_date", startDate);
        }
    }






    /**
     * 获取预受理申请编号
     * @return 预受理申请编号
     */
    public final String getRefpreapplyId() {
        // Reads refpreapply_id, which none of this class's setters fills.
        return dataSet != null ? dataSet.getString("refpreapply_id") : "";
    }

}
