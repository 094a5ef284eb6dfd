/*
 * Runnable, posted by HomeMessageHandler, that puts a fetched message's text into the view's
 * detail window through setContentId.
 */
package com.wellebex.winner.application.widget;

final class HomeMessageTextTask implements Runnable {
	
	final HomeMessageHandler handler;
	final String text;

	HomeMessageTextTask(HomeMessageHandler handler, String text) {
		this.handler = handler;
		this.text = text;
	}
	
	@Override
	public final void run() {
		handler.view.detailWindow.setContentId(text);
	}
	
}
