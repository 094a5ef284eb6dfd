/*
 * Builds the function 28901 order packet. The no-argument constructor starts it, and each setter
 * adds one column to the dataSet's single row, which the first setter call creates. The byte-array
 * constructor wraps received bytes under the same id. There are no getters, and every value is
 * passed as a string, amounts and prices included.
 */
package com.wellebex.trade.request.entrust;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 功能号 28901 的 LOF 基金委托包（认购、申购、赎回、分拆、合并、转托管）
 */
public final class EntrustRequest extends BaseRequest {

    public EntrustRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(28901);
    }

    public EntrustRequest() {
        super(28901);
    }

    /**
     * Replaces the inherited setter with the same column-and-row steps that the other setters use.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        // A null dataSet turns every setter into a silent no-op, leaving the packet without the
        // field and raising no error.
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // The row is appended only when none exists, so whichever setter runs first creates it
            // and the order of setter calls does not matter.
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
     * The price is stored exactly as given; no parsing or rounding happens here.
     */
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

    public final void setPropSeatNo(String propSeatNo) {
        if (dataSet != null) {
            dataSet.addColumn("prop_seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("prop_seat_no", propSeatNo);
        }
    }
}
