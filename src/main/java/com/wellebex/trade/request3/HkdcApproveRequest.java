package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Both constructors give function id 9994. Unlike ApproveRequest, its field names carry an hkdc_
 * prefix, apart from stock_account, exchange_type and entrust_type.
 */
public final class HkdcApproveRequest extends BaseRequest {
    public HkdcApproveRequest(byte[] buf) {
        super(buf);
        // This runs after super(buf), so the id this class sets is applied last.
        setFunctionId(9994);
    }

    public HkdcApproveRequest() {
        super(9994);
    }

    /**
     * hkdc_approve_amount, hkdc_oppose_amount and hkdc_waive_amount are separate fields, and
     * nothing here checks them against each other.
     */
    public final void setHkdcApproveAmount(String value) {
        if (packet != null) {
            packet.selectField("hkdc_approve_amount");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("hkdc_approve_amount", value);
        }
    }

    public final void setHkdcMotionId(String value) {
        if (packet != null) {
            packet.selectField("hkdc_motion_id");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("hkdc_motion_id", value);
        }
    }

    public final void setHkdcOpposeAmount(String value) {
        if (packet != null) {
            packet.selectField("hkdc_oppose_amount");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("hkdc_oppose_amount", value);
        }
    }

    public final void setHkdcPlacardId(String value) {
        if (packet != null) {
            packet.selectField("hkdc_placard_id");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("hkdc_placard_id", value);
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

    public final void setHkdcWaiveAmount(String value) {
        if (packet != null) {
            packet.selectField("hkdc_waive_amount");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("hkdc_waive_amount", value);
        }
    }

    @Override
    public final void setExchangeType(String value) {
        if (packet != null) {
            packet.selectField("exchange_type");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("exchange_type", value);
        }
    }

    /**
     * entrust_type is written as given; the class sets no default for it.
     */
    public final void setEntrustType(String value) {
        if (packet != null) {
            packet.selectField("entrust_type");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("entrust_type", value);
        }
    }

    /**
     * entrust_no comes back from the same packet; the result is empty while packet is null.
     */
    public final String getEntrustNo() {
        return packet != null ? packet.getField("entrust_no") : "";
    }

}
