/*
 * Builds the module 112, function 712 guarantee transfer request. This side is given by exchange
 * type, stock account, stock code, seat number, amount, entrust number and direction. The
 * opposite_ setters describe the other party's fund account, client id, password, stock account
 * and seat. All values are strings in a single dataset row: each setter adds its column, appends
 * the row only when the dataset is empty, then updates it. Any call order works, and a missing
 * dataset makes every setter a no-op.
 */
package com.wellebex.sdk.packet.protocol.biz.trade;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 信用交易（模块 112）功能号 712 的担保品划转包
 */
public final class GuaranteeTransferRequest extends BaseRequest {

    /**
     * Unlike the packets here that pass only a function id, this one passes both module and
     * function ids to the base constructor.
     */
    public GuaranteeTransferRequest() {
        super(112, 712);
    }

    /**
     * Overrides the base setter so exchange_type is stored in this request's dataset.
     */
    @Override
    public final void setExchangeType(String exchangeType) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            // The first write to an empty dataset appends the row, and every later setter updates
            // that same row.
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

    public final void setSeatNo(String seatNo) {
        if (dataSet != null) {
            dataSet.addColumn("seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("seat_no", seatNo);
        }
    }

    /**
     * The amount is written to occur_amount, as in the guarantee submit and return requests.
     */
    public final void setAmount(String amount) {
        if (dataSet != null) {
            dataSet.addColumn("occur_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("occur_amount", amount);
        }
    }

    public final void setEntrustNo(String entrustNo) {
        if (dataSet != null) {
            dataSet.addColumn("entrust_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("entrust_no", entrustNo);
        }
    }

    /**
     * transfer_direction is stored as given, and no value is checked here.
     */
    public final void setTransferDirection(String transferDirection) {
        if (dataSet != null) {
            dataSet.addColumn("transfer_direction");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("transfer_direction", transferDirection);
        }
    }

    /**
     * Each opposite_ setter writes its own column, kept apart from the matching field for this
     * side, such as opposite_stock_account versus stock_account.
     */
    public final void setOppositeFundAccount(String oppositeFundAccount) {
        if (dataSet != null) {
            dataSet.addColumn("opposite_fund_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("opposite_fund_account", oppositeFundAccount);
        }
    }

    public final void setOppositeClientId(String oppositeClientId) {
        if (dataSet != null) {
            dataSet.addColumn("opposite_client_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("opposite_client_id", oppositeClientId);
        }
    }

    /**
     * The value is stored in the dataset the same way as any other string field.
     */
    public final void setOppositePassword(String oppositePassword) {
        if (dataSet != null) {
            dataSet.addColumn("opposite_password");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("opposite_password", oppositePassword);
        }
    }

    public final void setOppositeStockAccount(String oppositeStockAccount) {
        if (dataSet != null) {
            dataSet.addColumn("opposite_stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("opposite_stock_account", oppositeStockAccount);
        }
    }

    public final void setOppositeSeatNo(String oppositeSeatNo) {
        if (dataSet != null) {
            dataSet.addColumn("opposite_seat_no");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("opposite_seat_no", oppositeSeatNo);
        }
    }
}
