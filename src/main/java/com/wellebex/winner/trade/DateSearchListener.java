/*
 * Receives date-range changes for HsTradeGeneralQueryActivity. It writes the begin date to both
 * begin_date and start_date and the end date to end_date, with dashes removed. It then clears the
 * list and resends the query, unless suppressReload is set.
 */
package com.wellebex.winner.trade;

import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.views.QuoteUpdateCallback;

final class DateSearchListener implements QuoteUpdateCallback {
	final HsTradeGeneralQueryActivity activity;
	
	DateSearchListener(HsTradeGeneralQueryActivity trade) {
		activity = trade;
	}

	@Override
	public final void onPricesChanged(String beginDate, String endDate) {
		if (activity.request != null) {
			activity.request.setString(
					"begin_date",
					beginDate.replace("-", ""));
			activity.request.setString(
					"start_date",
					beginDate.replace("-", ""));
			activity.request.setString(
					"end_date",
					endDate.replace("-", ""));
			// onResume sets suppressReload to true, so the first callback after a resume only
			// updates the dates and resets the flag without sending.
			if (activity.suppressReload) {
				activity.suppressReload = false;
			} else {
				if (activity.adapter != null) {
					activity.adapter.setItems(null);
					activity.adapter.notifyDataSetChanged();
				}
				TradeRequests2.sendCommandLogged(activity.request,
						activity.requestCallback, true);
			}
		}
	}
}
