/*
 * Runs on the UI thread to apply the calendar result that IPOCalendarDataHandler stored on the
 * activity; the field named activity holds that handler.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

final class IPOCalendarRefreshTask implements Runnable {
	final IPOCalendarDataHandler activity;

	IPOCalendarRefreshTask(IPOCalendarDataHandler activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// The stock list and purchase button change only when the result has rows; the list view
		// gets the result even when it is empty.
		if (activity.activity.calendarResponse.getRowCount() > 0) {
			activity.activity.loadStockList(activity.activity.calendarResponse);
			activity.activity.setPurchaseEnabled(true);
		}
		if (activity.activity.newStockListView != null) {
			activity.activity.newStockListView
					.setQueryData(activity.activity.calendarResponse);
		}
	}
}
