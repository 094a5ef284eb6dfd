/*
 * Moves the activity's tick page index forward or back by a signed step and re-requests that page,
 * showing the progress dialog and clearing the chart rows first; the reply comes back through the
 * activity's handler.
 */
package com.wellebex.winner.application.hsactivity.quote.tick;

import com.wellebex.winner.network.TradeRequests2;

final class ChengjiaomingxiStepListener implements StepListener {
	
	
    final TurnChengjiaomingxiActivity activity;

    ChengjiaomingxiStepListener(TurnChengjiaomingxiActivity activity) {
		
		this.activity=activity;
	}

	public final void onIncrease(short delta) {
		// The sum is cast to short, so it wraps instead of failing if it goes past the short
		// range.
		activity.pageIndex = (short) (activity.pageIndex + delta);
		refresh();
	}

	private void refresh() {
		activity.showProgressDialog();
		activity.chartView.clearRows();
		// The start time text is converted by timeToIndex and narrowed to short; the page after
		// requestPage is asked for.
		TradeRequests2.subscribeQuoteWithKeys(activity.stock.getItemKey(), activity.pendingCodes, activity.requestPage + 1, activity.handler, (short)activity.timeToIndex(activity.startTimeInput.getText().toString()), activity.pageIndex);
	}

	public final void onDecrease(short delta) {
		activity.pageIndex = (short) (activity.pageIndex - delta);
		refresh();
	}
}
