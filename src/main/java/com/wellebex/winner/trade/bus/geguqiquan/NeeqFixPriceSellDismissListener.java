/*
 * Closes the sell page's quote dialog on click, and returns early when the dialog does not exist
 * or is not showing.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.view.View;

final class NeeqFixPriceSellDismissListener implements View.OnClickListener {
	final NeeqNewthridmarketFixPriceSellPage page;

	NeeqFixPriceSellDismissListener(NeeqNewthridmarketFixPriceSellPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (page.quoteDialog == null || !page.quoteDialog.isShowing())
			return;
		page.quoteDialog.dismiss();
	}
}
