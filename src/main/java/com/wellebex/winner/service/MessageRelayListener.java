/*
 * Forwards each message session this listener receives to HsMessageService.dispatchMessage,
 * together with the service instance given at construction.
 */
package com.wellebex.winner.service;

import com.wellebex.listener.MessageListener;
import com.wellebex.core.data.protocol.model.message.MessageSession;

final class MessageRelayListener implements MessageListener {
	final HsMessageService messageService;
	
	MessageRelayListener(HsMessageService service){
		messageService = service;
	}
	
	 @Override
	 public final void onMessage(MessageSession session) {
		 HsMessageService.dispatchMessage(messageService,session);
	}
}
