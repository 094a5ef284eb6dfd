package com.wellebex.winner.trade.bus.ipo.views;

final class DataSetChangedRunnable implements Runnable {
	final CompleteCalendarListView listView;

	DataSetChangedRunnable(CompleteCalendarListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		// Runs on the handler thread, so the list never lays out rows it was not told of.
		listView.adapter.setItems(listView.items);
		listView.adapter.notifyDataSetChanged();
	}
}
