/*
 * Entrust handler for margin stock selling. When there is no data, it closes the progress dialog,
 * reloads the activity's data and then resets the input with the flag true.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.Context;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustHandler;

final class StockSellTask extends EntrustHandler {

	StockSellTask(MarginStockSellActivity activity, Context activityF) {
		super(activityF);
		this.activity = activity;
	}

	@Override
	protected final void handleNoData() {
		activity.dismissProgressDialog();
		activity.refreshData();
		activity.resetInput(true);
	}

	final MarginStockSellActivity activity;
}
