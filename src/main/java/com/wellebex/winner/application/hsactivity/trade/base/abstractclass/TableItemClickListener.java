/*
 * A row click listener that asks the table page to show the detail dialog for the clicked list
 * position.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;
import android.widget.AdapterView;

final class TableItemClickListener implements AdapterView.OnItemClickListener {
	final WinnerTradeTablePage page;

	TableItemClickListener(WinnerTradeTablePage page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		page.showDetail(index);
	}
}
