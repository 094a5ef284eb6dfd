/*
 * Scrolls the list of the handler's activity back to its top when run, reaching that list through
 * the handler.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

final class HandlerPopupRunnable implements Runnable {
	final SinglePageMessageHandler handler;
	
	HandlerPopupRunnable(SinglePageMessageHandler msgHandler) {
		this.handler = msgHandler;
	}
	
	@Override
	public void run() {
		handler.activity.listView.scrollToTop();
	}

}
