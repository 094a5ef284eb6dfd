/*
 * Dialog button callback that, whichever button is pressed, tells its SHFractionSellPage the trade
 * is cleared and then asks it to reload account information.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.DialogInterface;

final class SHFractionSellClickListener implements DialogInterface.OnClickListener {
	/**
	 * Page that is notified, set once at construction.
	 */
	final SHFractionSellPage page;

	SHFractionSellClickListener(SHFractionSellPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		this.page.onTradeCleared();
		this.page.requestAccountInfo();
	}
}
