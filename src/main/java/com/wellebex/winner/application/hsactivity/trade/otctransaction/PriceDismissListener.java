/*
 * Dialog button handler for the priced-sell screen that only dismisses the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class PriceDismissListener implements DialogInterface.OnClickListener {
	final TranOTCPriceAcitvity owner;

	PriceDismissListener(TranOTCPriceAcitvity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
