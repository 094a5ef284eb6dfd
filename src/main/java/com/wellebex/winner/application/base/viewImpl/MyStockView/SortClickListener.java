/*
 * Runs when a row's badge frame is tapped. It advances the page's sortField, which getView uses to
 * index sortOptions for the left tab label, then re-sorts with onSortClicked(2, false).
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;

final class SortClickListener implements View.OnClickListener {

	final StockListAdapter adapter;

	SortClickListener(StockListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {
		// cycles through the three sort titles
		if (adapter.view.sortField == 2)
			adapter.view.sortField = 0;
		else
			adapter.view.sortField += 1;
		adapter.view.onSortClicked(2, false);
	}
}
