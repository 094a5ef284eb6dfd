/*
 * Runnable that writes one price text per related row: for each index of the owner's relation map
 * it moves the quote message to that index and puts the record's price text into the row holder's
 * lead value label, so record i must belong to row i.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.body.QuoteMessage;

final class ColligateBlockNameTask implements Runnable {
	final ColligateStockResponseHandler owner;

	final QuoteMessage quote;

	ColligateBlockNameTask(final ColligateStockResponseHandler owner, final QuoteMessage quote) {
		this.owner = owner;
		this.quote = quote;
	}

	@Override
	public final void run() {
		for (int i = 0; i < this.owner.stockInfoView.relationMap.size(); i++) {
			this.quote.setIndex(i);
			((BlockItemHolder) this.owner.stockInfoView.relationMap.get(i)).leadValueView
					.setText(this.quote.getPriceText());
		}
	}
}
