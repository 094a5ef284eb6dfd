/*
 * Passes 5018 to DdxQueryResponse. The no-argument constructor switches function id and data tag
 * to 9107 on port 64, the same value MarketIndexChart uses, while the byte constructor keeps 5018.
 */
package com.wellebex.protocol.packet;

import com.wellebex.net.connection.ConnectionManager;

public final class MarketIndexExtChart extends DdxQueryResponse {
    public MarketIndexExtChart() {
        super(5018);
        ConnectionManager config = ConnectionManager.getInstance();
        if (config.getPort() == 64) {
        	setFunctionId(9107);
        	setDataTag(9107);
        }
    }
    
    /**
     * 条件构造函数，根据指定的报文解析实例。
     * 
     * @param body 字节数组(用于解析报文)
     * @see #setBytes(byte[])
     */
    public MarketIndexExtChart(byte[] body) {
        super(body, 5018);
    }
}
