package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * UI-thread step after the first, possibly empty, page: refreshes the list and clears dirty.
 */
final class FirstPageUpdateRunnable implements Runnable {
	final SinglePageMessageHandler handler;
	
	FirstPageUpdateRunnable(SinglePageMessageHandler msgHandler) {
		handler = msgHandler;
	}
	
	@Override
	public void run() {
		handler.activity.adapter.notifyDataSetChanged();
		handler.activity.dirty = false;
	}

}
