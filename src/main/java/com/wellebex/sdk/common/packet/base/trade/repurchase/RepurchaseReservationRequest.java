/*
 * Builds the function 7705 request that reserves a repurchase or cancels a reservation, carrying
 * serial number, entrust date, exchange type, account, operation type and pre-date. Its fields
 * match those of the 7703 packet without the entrust number and stock code. Each setter writes its
 * column into the one row that the first setter creates.
 */
package com.wellebex.sdk.common.packet.base.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 7705 的预约购回（及撤销预约）包
 */
public final class RepurchaseReservationRequest extends BaseRequest {

    public RepurchaseReservationRequest() {
        super(7705);
    }

    public final void setSerialNo(String serialNo) {
        if (dataSet != null) {
            dataSet.addColumn("serial_no");
            // Because a row is appended only when the count is 0, setter order doesn't matter:
            // whichever setter runs first creates the row. For example, calling setOperationType
            // before setSerialNo still yields one row.
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("serial_no", serialNo);
        }
    }

    public final void setEntrustDate(String entrustDate) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_date", entrustDate);
        }
    }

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

    /**
     * The string passed here is written unchanged; this class does not decide which value means
     * reserve and which means cancel.
     */
    public final void setOperationType(String operationType) {
        if (dataSet != null) {
            dataSet.addColumn("operation_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("operation_type", operationType);
        }
    }

    public final void setPreDate(String preDate) {
        if (dataSet != null) {
            dataSet.addColumn("pre_date");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("pre_date", preDate);
        }
    }
}
