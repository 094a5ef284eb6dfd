package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Both constructors give function id 284. The buffer form applies the id after super(buf).
 */
public final class ApproveRequest extends BaseRequest {
    public ApproveRequest(byte[] buf) {
        super(buf);
        setFunctionId(284);
    }

    public ApproveRequest() {
        super(284);
    }

    /**
     * approve_amount, oppose_amount and waive_amount are three separate fields. This class neither
     * sums them nor checks one against another.
     */
    public final void setApproveAmount(String value) {
        if (packet != null) {
            packet.selectField("approve_amount");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("approve_amount", value);
        }
    }

    /**
     * motion_id is written as a plain string with no check.
     */
    public final void setMotionId(String value) {
        if (packet != null) {
            packet.selectField("motion_id");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("motion_id", value);
        }
    }

    public final void setOpposeAmount(String value) {
        if (packet != null) {
            packet.selectField("oppose_amount");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("oppose_amount", value);
        }
    }

    public final void setPlacardId(String value) {
        if (packet != null) {
            packet.selectField("placard_id");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("placard_id", value);
        }
    }

    public final void setStockAccount(String value) {
        if (packet != null) {
            packet.selectField("stock_account");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("stock_account", value);
        }
    }

    public final void setStockCode(String value) {
        if (packet != null) {
            packet.selectField("stock_code");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("stock_code", value);
        }
    }

    public final void setWaiveAmount(String value) {
        if (packet != null) {
            packet.selectField("waive_amount");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("waive_amount", value);
        }
    }

    /**
     * request_id is read back from the same packet; the result is empty when packet is null.
     */
    public final String getRequestId() {
        return packet != null ? packet.getField("request_id") : "";
    }

}
