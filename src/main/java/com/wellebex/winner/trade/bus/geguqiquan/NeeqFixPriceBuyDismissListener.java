/*
 * Closes the page's quote dialog on click, doing nothing when the dialog was never created or is
 * already hidden.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.view.View;

final class NeeqFixPriceBuyDismissListener implements View.OnClickListener {
	final NeeqNewthridmarketFixPricePage page;

	NeeqFixPriceBuyDismissListener(NeeqNewthridmarketFixPricePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		if (page.quoteDialog == null || !page.quoteDialog.isShowing())
			return;
		page.quoteDialog.dismiss();
	}
}
