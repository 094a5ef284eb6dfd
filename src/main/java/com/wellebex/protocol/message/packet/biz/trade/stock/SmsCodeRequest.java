/*
 * Builds function 65040 requests by writing business_type, id_number, id_type, mobile and
 * safety_type into one dataset row. Each setter adds its column, appends a row only when none
 * exists, and then updates it. The fields can therefore be set in any order. A null dataSet turns
 * every setter into a no-op.
 */
package com.wellebex.protocol.message.packet.biz.trade.stock;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 申请短信验证码（功能号 65040）。
 */
public final class SmsCodeRequest extends BaseRequest {

    /**
     * Wraps a received buffer and then fixes the function id at 65040.
     */
    public SmsCodeRequest(byte[] bytes) {
        super(bytes);
        setFunctionId(65040);
    }

    /**
     * Starts an empty outgoing request through the base constructor that takes the function id.
     */
    public SmsCodeRequest() {
        super(65040);
    }

    public final void setBusinessType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("business_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("business_type", value);
        }
    }

    /**
     * Stores id_number unchanged as a string; the dataset holds no number type for it.
     */
    public final void setIdNumber(String value) {
        if (dataSet != null) {
            dataSet.addColumn("id_number");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("id_number", value);
        }
    }

    public final void setIdType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("id_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("id_type", value);
        }
    }

    /**
     * Fills mobile, the same column name that MobileQueryResponse reads.
     */
    public final void setMobile(String value) {
        if (dataSet != null) {
            dataSet.addColumn("mobile");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("mobile", value);
        }
    }

    public final void setSafetyType(String value) {
        if (dataSet != null) {
            dataSet.addColumn("safety_type");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("safety_type", value);
        }
    }
}
