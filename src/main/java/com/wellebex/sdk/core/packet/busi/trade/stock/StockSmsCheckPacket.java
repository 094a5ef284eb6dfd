/*
 * Reads check_code and check_serial from a received buffer, setting function id 28363 after super
 * has read it; both return an empty string without a dataSet.
 */
package com.wellebex.sdk.core.packet.busi.trade.stock;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 短信校验应答（功能号 28363）。
 */
public final class StockSmsCheckPacket extends BaseRequest {

    public StockSmsCheckPacket(byte[] bytes) {
        super(bytes);
        setFunctionId(28363);
    }

    public final String getCheckCode() {
        return dataSet != null ? dataSet.getString("check_code") : "";
    }

    public final String getCheckSerial() {
        return dataSet != null ? dataSet.getString("check_serial") : "";
    }
}
