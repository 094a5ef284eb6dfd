/*
 * Two hooks an info query page relies on: onCreatePacket supplies the packet to send, and
 * handleOtherEvent receives replies outside that query.
 */
package com.wellebex.winner.application.hsactivity.trade.base.callback;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

/**
 * 查询页面的业务处理: 提供查询的请求包, 并处理不属于该查询的其他应答。
 */
public interface InfoBusinessCallback {

	ResponsePacket onCreatePacket();

	void handleOtherEvent(ProtocolMessage message);
}
