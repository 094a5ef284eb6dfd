package com.wellebex.winner.trade.bus.ipo.activity;

/**
 * Binds the calendar data only when there are rows, but always hands the result to the adapter,
 * even when empty.
 */
final class IPOCalendarRefreshTask implements Runnable {
	final IPOCalendarDataHandler activity;

	IPOCalendarRefreshTask(IPOCalendarDataHandler activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.activity.calendarResult.getRowCount() > 0) {
			activity.activity.bindCalendarData(activity.activity.calendarResult);
			activity.activity.setDataReady(true);
		}
		if (activity.activity.adapter != null) {
			activity.activity.adapter
					.setQueryResult(activity.activity.calendarResult);
		}
	}
}
