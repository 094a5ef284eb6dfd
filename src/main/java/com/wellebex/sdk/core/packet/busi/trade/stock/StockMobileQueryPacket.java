/*
 * Reads id_type and mobile from a received buffer after setting function id 28363; each getter
 * returns an empty string when no dataSet exists.
 */
package com.wellebex.sdk.core.packet.busi.trade.stock;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 预留手机号应答（功能号 28363）。
 */
public final class StockMobileQueryPacket extends BaseRequest {

    public StockMobileQueryPacket(byte[] bytes) {
        super(bytes);
        setFunctionId(28363);
    }

    public final String getIdType() {
        return dataSet != null ? dataSet.getString("id_type") : "";
    }

    public final String getMobile() {
        return dataSet != null ? dataSet.getString("mobile") : "";
    }
}
