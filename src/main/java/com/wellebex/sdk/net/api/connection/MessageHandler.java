/*
 * Abstract callback that receives one ProtocolMessage for each handleMessage call.
 */
package com.wellebex.sdk.net.api.connection;

import com.wellebex.sdk.net.api.message.ProtocolMessage;

public abstract class MessageHandler {
	public abstract void handleMessage(ProtocolMessage paramProtocolMessage);
}
