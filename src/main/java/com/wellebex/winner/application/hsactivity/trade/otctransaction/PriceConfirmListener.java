/*
 * Confirming the priced-sell dialog requests an entrust number from the screen, then dismisses the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class PriceConfirmListener implements DialogInterface.OnClickListener {
	final PriceClickListener owner;

	PriceConfirmListener(PriceClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.owner.requestEntrustNo();
		dialog.dismiss();
	}
}
