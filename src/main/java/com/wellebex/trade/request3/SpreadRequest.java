package com.wellebex.trade.request3;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Both constructors give function id 7761. spread_type has a setter and a getter on the same field
 * name.
 */
public final class SpreadRequest extends BaseRequest {
    public SpreadRequest(byte[] buf) {
        super(buf);
        setFunctionId(7761);
    }

    public SpreadRequest() {
        super(7761);
    }

    public final void setSpreadType(String value) {
        if (packet != null) {
            packet.selectField("spread_type");
            if (packet.size() == 0) {
                packet.getRowCount();
            }
            packet.setString("spread_type", value);
        }
    }

    /**
     * The price bounds and step come back as strings, and none of them is parsed here.
     */
    public final String getBeginPrice() {
        return packet != null ? packet.getField("begin_price") : "";
    }

    public final String getEndPrice() {
        return packet != null ? packet.getField("end_price") : "";
    }

    public final String getSpreadType() {
        return packet != null ? packet.getField("spread_type") : "";
    }

    public final String getStepPrice() {
        return packet != null ? packet.getField("step_price") : "";
    }

}
