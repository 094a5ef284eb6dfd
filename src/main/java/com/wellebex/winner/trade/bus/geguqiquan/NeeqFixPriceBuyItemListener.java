/*
 * On a row tap, copies the stock code and entrust price of that row into the entrust view and
 * closes the quote dialog. The row is read from the packet the handler stored on the page.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class NeeqFixPriceBuyItemListener implements ItemEventListener {
	final NeeqNewthridmarketFixPricePage page;

	NeeqFixPriceBuyItemListener(NeeqNewthridmarketFixPricePage page) {
		this.page = page;
	}

	@Override
	public final void onSubItemClick(int rowNo, int index) {
	}

	@Override
	public final void onRowClick(int row) {
		// The tapped row is offset by two, so row 0 reads record 2 of the stored packet.
		page.request.setRowIndex(row + 2);
		page.tradeEntrustView.setInputText(page.request.getString("stock_code"));
		page.tradeEntrustView.setPriceText(page.request.getString("entrust_price"));
		page.quoteDialog.dismiss();
	}

}
