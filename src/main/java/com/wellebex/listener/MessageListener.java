package com.wellebex.listener;

import com.wellebex.core.data.protocol.model.message.MessageSession;

/**
 * 消息监听器.
 * <p>
 * 接收推送的消息.
 * </p>
 * 
 * @see MessageSession
 */
public interface MessageListener {

	/**
	 * 收取推送的消息.
	 * 
	 * @param message
	 *            推送消息.
	 */
	void onMessage(MessageSession message);

}
