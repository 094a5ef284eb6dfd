package com.wellebex.winner.application.hsactivity.base.activity;

/**
 * UI-thread step after a data page: refreshes the list and clears dirty so the next page can
 * load.
 */
final class DataUpdateRunnable implements Runnable {
	final SinglePageMessageHandler handler;
	
	DataUpdateRunnable(SinglePageMessageHandler msgHandler) {
		handler = msgHandler;
	}
	
	@Override
	public void run() {
		handler.activity.adapter.notifyDataSetChanged();
		handler.activity.dirty = false;
	}

}
