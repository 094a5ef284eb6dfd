package com.wellebex.winner.application.hsactivity.trade.base.handler;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

/**
 * 自行处理错误应答的业务处理。
 */
public interface ErrorEventHandler {

	/**
	 * @return true 表示已处理, 页面不再做默认的错误处理
	 */
	boolean handleErrorEvent(ProtocolMessage message);
}
