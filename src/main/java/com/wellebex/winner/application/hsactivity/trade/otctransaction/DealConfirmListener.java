/*
 * Confirming the deal dialog submits the deal through the screen behind the click listener, then
 * closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class DealConfirmListener implements DialogInterface.OnClickListener {
	final DealClickListener owner;

	DealConfirmListener(DealClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.owner.submitDeal();
		dialog.dismiss();
	}
}
