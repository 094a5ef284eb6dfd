/*
 * Runnable, posted by HomeMessageHandler, that attaches the view's newly built messageAdapter to
 * the message list.
 */
package com.wellebex.winner.application.widget;

final class HomeMessageSetAdapterTask implements Runnable {
	
	final HomeMessageHandler handler;

	HomeMessageSetAdapterTask(HomeMessageHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public final void run() {
		handler.view.setAdapter(handler.view.messageAdapter);
	}
	
}
