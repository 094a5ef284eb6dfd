/*
 * On a row tap, puts the row's stock code into the entrust view's input. The row's entrust price
 * goes in as a hint rather than as price text, and then the quote dialog is closed.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class NeeqFixPriceSellItemListener implements ItemEventListener {
	final NeeqNewthridmarketFixPriceSellPage page;
	NeeqFixPriceSellItemListener(NeeqNewthridmarketFixPriceSellPage neeqNewthridmarketFixPriceSellPage) {
		this.page = neeqNewthridmarketFixPriceSellPage;
	}

	@Override
	public final void onSubItemClick(int rowNo, int index) {
	}

	@Override
	public final void onRowClick(int row) {
		// The tapped row is offset by two, so row 1 reads record 3 of the stored packet.
		page.request.setRowIndex(row + 2);
		page.tradeEntrustView.setInputText(page.request.getString("stock_code"));
		page.tradeEntrustView.setHint(page.request.getString("entrust_price"));
		page.quoteDialog.dismiss();
	}

}
