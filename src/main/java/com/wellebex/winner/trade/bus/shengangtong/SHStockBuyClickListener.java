/*
 * Dialog button callback that, whichever button is pressed, tells its SHStockBuyPage the trade is
 * cleared and then reloads account information.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.DialogInterface;

final class SHStockBuyClickListener implements DialogInterface.OnClickListener {
	final SHStockBuyPage page;

	SHStockBuyClickListener(SHStockBuyPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		this.page.onTradeCleared();
		this.page.requestAccountInfo();
	}
}
