/*
 * Asks the page to reload its data when a row's RL_right_root area, wired in getView, is tapped.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	final StockListAdapter adapter;

	RefreshClickListener(StockListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		adapter.view.refreshData();
	}
}
