/*
 * Shows accountData on the UI thread: it turns the rows into StockItems with buildStockList and
 * binds them to a lazily created StockItemAdapter on the list view.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import java.util.ArrayList;

import com.wellebex.winner.application.hsactivity.trade.myaccount.a.StockItem;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.StockItemAdapter;

final class StockListRunnable implements Runnable {
	final MineAccountStockActivity activity;

	StockListRunnable(MineAccountStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.accountData != null) {
			if (activity.stockList == null)
				activity.stockList = new ArrayList<StockItem>();
			if (activity.stockAdapter == null)
				activity.stockAdapter = new StockItemAdapter(activity);
			// The list is rebuilt from scratch on each run, so the ArrayList created above is
			// replaced.
			activity.stockList = MineAccountStockActivity
					.buildStockList(activity.accountData);
			if (activity.stockList != null) {
				activity.stockAdapter.setItems(activity.stockList);
				activity.listView.setAdapter(activity.stockAdapter);
			}
		}
	}

}
