/*
 * Builds the request for function 284. The setters write approve, oppose and waive amounts, motion
 * and placard ids, stock account and stock code as string columns into the inherited dataSet, and
 * getRequestId reads the request_id column back. Each setter adds its column, appends the first
 * row only when the set is empty, and writes into it, so all values share one row whatever order
 * the setters run in. With a null dataSet every setter does nothing and getRequestId returns an
 * empty string.
 */
package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ApproveRequest extends BaseRequest {
    /**
     * Hands the buffer to the base class, then sets function id 284 explicitly, the same number
     * the no-argument constructor passes up.
     */
    public ApproveRequest(byte[] buf) {
        super(buf);
        setFunctionId(284);
    }

    public ApproveRequest() {
        super(284);
    }

    /**
     * Values are kept as strings and passed on unchanged; no numeric check is done here.
     */
    public final void setApproveAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("approve_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("approve_amount", value);
        }
    }

    public final void setMotionId(String value) {
        if (dataSet != null) {
            dataSet.addColumn("motion_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("motion_id", value);
        }
    }

    public final void setOpposeAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("oppose_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("oppose_amount", value);
        }
    }

    public final void setPlacardId(String value) {
        if (dataSet != null) {
            dataSet.addColumn("placard_id");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("placard_id", value);
        }
    }

    public final void setStockAccount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_account");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("stock_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("stock_code", value);
        }
    }

    public final void setWaiveAmount(String value) {
        if (dataSet != null) {
            dataSet.addColumn("waive_amount");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.setString("waive_amount", value);
        }
    }

    public final String getRequestId() {
        return dataSet != null ? dataSet.getString("request_id") : "";
    }

}
