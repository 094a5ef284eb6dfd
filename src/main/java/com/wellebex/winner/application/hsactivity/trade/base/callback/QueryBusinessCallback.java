/*
 * Single hook a funds or holdings page calls to get the packet it sends.
 */
package com.wellebex.winner.application.hsactivity.trade.base.callback;

import com.wellebex.net.packet.ResponsePacket;

/**
 * 资金、份额页面的业务处理: 只提供查询的请求包。
 */
public interface QueryBusinessCallback {

	ResponsePacket onCreatePacket();
}
