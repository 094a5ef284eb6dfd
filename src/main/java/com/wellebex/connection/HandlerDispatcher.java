/*
 * Delivers a reply to an Android Handler: when ConnectionManager is enabled it posts a Message
 * whose obj is the reply, skipping a null handler; otherwise ThreadManager.postResult gets the
 * handler and reply.
 */
package com.wellebex.connection;

import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.connection.MessageHandler;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.a.c.a.support.ThreadManager;

public final class HandlerDispatcher extends MessageHandler {
	public Handler	handler	= null;

	@Override
	public final void handleMessage(ProtocolMessage msg) {
		if (ConnectionManager.getInstance().isEnabled()) {
			if (handler != null) {
				Message mesg = new Message();
				mesg.obj = msg;
				handler.sendMessage(mesg);
			}
		} else {
			ThreadManager.getInstance().postResult(handler, msg);
		}
	}
}
