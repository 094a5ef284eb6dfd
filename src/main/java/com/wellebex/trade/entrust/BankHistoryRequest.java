/*
 * Builds an outgoing function 9874 request carrying bank, currency, balance, date-range and status
 * fields. Every setter follows one pattern: return silently if the data set is null, add its
 * column, append a row only when the data set has none, then write the string. As a result the
 * fields land in one shared row whatever the call order, and calling a setter twice overwrites the
 * earlier value rather than adding a row.
 */
package com.wellebex.trade.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 9874 的批量代理转账计划修改包
 */
public final class BankHistoryRequest extends BaseRequest {

    public BankHistoryRequest() {
        super(9874);
    }

    public final void setBankNo(String bankNo) {
        // Without a data set nothing is stored and no error is raised.
        if (dataSet != null) {
            dataSet.addColumn("bank_no");
            // Only the first setter called creates the row; every later setter writes into that
            // same row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("bank_no", bankNo);
        }
    }

    public final void setBankPassword(String bankPassword) {
        if (dataSet != null) {
            dataSet.addColumn("bank_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("bank_password", bankPassword);
        }
    }

    public final void setMoneyType(String moneyType) {
        if (dataSet != null) {
            dataSet.addColumn("money_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("money_type", moneyType);
        }
    }

    public final void setReserveBalance(String reserveBalance) {
        if (dataSet != null) {
            dataSet.addColumn("reserve_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("reserve_balance", reserveBalance);
        }
    }

    /**
     * The begin and end dates are stored separately as given; nothing here checks their format or
     * that the begin date comes before the end date.
     */
    public final void setBeginDate(String beginDate) {
        if (dataSet != null) {
            dataSet.addColumn("begin_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("begin_date", beginDate);
        }
    }

    public final void setEndDate(String endDate) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("end_date", endDate);
        }
    }

    public final void setTransStatus(String transStatus) {
        if (dataSet != null) {
            dataSet.addColumn("trans_status");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("trans_status", transStatus);
        }
    }
}
