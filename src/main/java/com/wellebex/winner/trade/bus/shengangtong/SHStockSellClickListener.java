/*
 * Dialog button callback used after a sell result; whichever button is pressed, it clears the sell
 * page's trade and reloads its account information.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.DialogInterface;

final class SHStockSellClickListener implements DialogInterface.OnClickListener {
	final SHStockSellPage page;

	SHStockSellClickListener(SHStockSellPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		this.page.onTradeCleared();
		this.page.requestAccountInfo();
	}
}
