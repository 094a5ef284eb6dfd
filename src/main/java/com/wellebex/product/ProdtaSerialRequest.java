/*
 * Wraps a received function 8120 reply through the fund request base and reads its serial number,
 * an empty string when no dataset exists.
 */
package com.wellebex.product;

import com.wellebex.net.packet.fund.FundRequest;

/**
 * 理财产品（模块 14）功能号 8120 的 TA 开户回包，读流水号
 */
public final class ProdtaSerialRequest extends FundRequest {

    public ProdtaSerialRequest(byte[] buffer) {
        super(buffer);
        setFunctionId(8120);
    }

    public final String getSerialNo() {
        return dataSet != null ? dataSet.getString("serial_no") : "";
    }
}
