/*
 * Builds an outgoing function 7702 request by writing exchange_type, stock_account, stock_code,
 * entrust_amount, entrust_balance, continue_flag and end_date into one dataset row. Each setter
 * adds its column, appends a row only while the dataset is empty, and then updates the value.
 * Setters may run in any order, and repeated calls overwrite. With a null dataSet, nothing is
 * stored.
 */
package com.wellebex.sdk.comm.model.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 报价回购新开回购委托包（功能号 7702，应答由 EntrustPostponeRequest 读出委托编号）
 */
public final class RepurchaseEntrustPacket extends BaseRequest {

    /**
     * Only a no-argument constructor exists, so this class builds requests and never wraps
     * received bytes.
     */
    public RepurchaseEntrustPacket() {
        super(7702);
    }

    /**
     * Same add-column, single-row write as the other setters, overriding the base version.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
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

    /**
     * Example: setEntrustAmount("1000") and setEntrustBalance("100000") fill two separate columns
     * in the same row.
     */
    public final void setEntrustAmount(String entrustAmount) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_amount", entrustAmount);
        }
    }

    public final void setEntrustBalance(String entrustBalance) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_balance");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_balance", entrustBalance);
        }
    }

    /**
     * Stores continue_flag as the raw string given, with no check on its content.
     */
    public final void setContinueFlag(String continueFlag) {
        if (dataSet != null) {
            dataSet.addColumn("continue_flag");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("continue_flag", continueFlag);
        }
    }

    /**
     * end_date is stored as the string given; the code does no date parsing or format check.
     */
    public final void setEndDate(String endDate) {
        if (dataSet != null) {
            dataSet.addColumn("end_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("end_date", endDate);
        }
    }
}
