package com.wellebex.winner.trade.bus.ipo.views;

final class DataSetChangedRunnable implements Runnable {
	final CompleteCalendarListView listView;

	DataSetChangedRunnable(CompleteCalendarListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		// Runs on the handler thread after setItems so the list redraws with the new rows.
		listView.adapter.notifyDataSetChanged();
	}
}
