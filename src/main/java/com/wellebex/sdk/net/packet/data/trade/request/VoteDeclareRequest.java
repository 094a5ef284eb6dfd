/*
 * Builds the function 284 vote declaration request, either empty or from received bytes, by
 * writing string fields into one dataset row. Every setter follows one pattern: add the column,
 * append a row only if the dataset has none, then write the value. Calls may therefore come in any
 * order, and a null dataset makes them silent no-ops. getRequestNo reads back a field that none of
 * these setters fills.
 */
package com.wellebex.sdk.net.packet.data.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 港股通投票申报（功能号 284）。
 */
public final class VoteDeclareRequest extends BaseRequest {

    /**
     * The byte array goes to the base constructor first, and the function id is then set to 284,
     * whatever the bytes held.
     */
    public VoteDeclareRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(284);
    }

    public VoteDeclareRequest() {
        super(284);
    }

    public final void setAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("amount", value);
        }
    }

    /**
     * Overrides the base exchange-type setter so the value is stored in this dataset's
     * exchange_type column.
     */
    @Override
    public final void setExchangeType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("exchange_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("exchange_type", value);
        }
    }

    public final void setMotionId(String value) {
        if (dataSet != null) {
            dataSet.addColumn("motion_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("motion_id", value);
        }
    }

    public final void setPlacardId(String value) {
        if (dataSet != null) {
            dataSet.addColumn("placard_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("placard_id", value);
        }
    }

    public final void setRatio(String value) {
        if (dataSet != null) {
            dataSet.addColumn("ratio");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("ratio", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("stock_code", value);
        }
    }

    public final void setVoteCount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("vote_count");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("vote_count", value);
        }
    }

    /**
     * Returns an empty string rather than null when there is no dataset.
     */
    public final String getRequestNo() {
        return dataSet != null ? dataSet.getString("request_no") : "";
    }
}
