/*
 * Builds the request for function 65040 as one row of string columns. Each setter adds its column,
 * appends the row only when dataSet is empty, and writes its value there. The order of setter
 * calls does not matter, and every setter does nothing without a dataSet. The check_code and
 * check_serial columns carry the same names as the fields StockSmsCheckPacket reads.
 */
package com.wellebex.sdk.core.packet.busi.trade.stock;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 发送短信验证码（功能号 65040）。
 */
public final class StockSmsSendPacket extends BaseRequest {

    /**
     * For a received buffer; function id 65040 is set after super has read it.
     */
    public StockSmsSendPacket(byte[] bytes) {
        super(bytes);
        setFunctionId(65040);
    }

    public StockSmsSendPacket() {
        // Sets only a function id; no module id is given.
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

    public final void setCheckCode(String value) {
        if (dataSet != null) {
            dataSet.addColumn("check_code");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("check_code", value);
        }
    }

    public final void setCheckSerial(String value) {
        if (dataSet != null) {
            dataSet.addColumn("check_serial");
            if (dataSet.getRowCount() == 0) {
                dataSet.appendRow();
            }
            dataSet.updateString("check_serial", value);
        }
    }

    /**
     * The id number is stored as given, without trimming or validation.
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
