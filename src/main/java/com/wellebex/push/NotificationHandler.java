/*
 * Push-message handler that drops messages whose status is one of three listed codes. It offers
 * every other message to the shared pending queue, which the queue thread was given at start.
 * Nothing is queued while stop has set the queue to null.
 */
package com.wellebex.push;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.core.data.protocol.model.message.MessageSession;

public final class NotificationHandler extends MessageHandler
{
	@Override
	public final void handleMessage(ProtocolMessage msg)
	{
		long errorNo = msg.getStatus();
		boolean notification = false;
		if (errorNo == 620704L || errorNo == 620711L || errorNo == 620716L)
		{
			notification = true;
		}
		
		if ((notification) || (ConnectionManager.pending == null))
			return;
		// Every delivered message must implement MessageSession; otherwise the cast throws
		// ClassCastException.
		ConnectionManager.pending.offer((MessageSession)msg);
	}
}
