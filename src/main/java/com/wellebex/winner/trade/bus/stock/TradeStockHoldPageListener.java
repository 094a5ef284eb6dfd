/*
 * Forwards sub-item clicks in the hold page's list to the page, storing the clicked row in
 * selectedRow before calling onItemAction. Plain row clicks do nothing.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class TradeStockHoldPageListener implements ItemEventListener {

	final TradeStockHoldPage holdPage;

	TradeStockHoldPageListener(TradeStockHoldPage holdPage) {
		this.holdPage = holdPage;
	}

	@Override
	public void onRowClick(int position) {
	}

	@Override
	public void onSubItemClick(int position, int row) {
		holdPage.selectedRow = row;
		holdPage.onItemAction(position, row);
	}
}
