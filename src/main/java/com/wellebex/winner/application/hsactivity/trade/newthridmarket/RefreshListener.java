/*
 * Pull-to-refresh handler for the quote list of NewthridmarketConfirmBuySellActivity. Pulling in
 * either direction runs the same requery, which picks the market string from the activity's
 * entrustMode and calls queryStockInfo with an empty code.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the quote list either way asks for the agreement quotes again (387); the reply refills
 * the list through onEntrustError.
 */
final class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final NewthridmarketConfirmBuySellActivity activity;

	RefreshListener(NewthridmarketConfirmBuySellActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		requery(refreshView);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		requery(refreshView);
	}

	private void requery(PullToRefreshBase<ListView> refreshView) {
		// The opposite direction's quotes are listed: IB asks for "6S" and IS for "6B".
		String market = "";
		if (this.activity.entrustMode == EntrustDirection.IB) {
			market = "6S";
		} else if (this.activity.entrustMode == EntrustDirection.IS) {
			market = "6B";
		}
		this.activity.queryStockInfo("", market);
		// The refresh indicator stops as soon as the query is sent, not when the reply arrives.
		refreshView.onRefreshComplete();
	}
}
