package com.wellebex.winner.trade.bus.ipo.activity;

import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.application.hsactivity.trade.items.IntCallback;

/**
 * Opens a detail dialog for the tapped row of the calendar result.
 */
final class IPOCalendarItemMenu implements IntCallback {
	final IPOCalendarActivity activity;

	IPOCalendarItemMenu(IPOCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIndex(int index) {
		StockDetailDialog dialog = new StockDetailDialog(activity);
		dialog.setTitleText("申购详情");
		// The index is a row in activity.calendarResponse, which must already hold the loaded data.
		dialog.showDetail(activity.calendarResponse, index);
		dialog.show();
	}
}
