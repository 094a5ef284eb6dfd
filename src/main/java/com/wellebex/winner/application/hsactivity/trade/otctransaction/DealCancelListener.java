/*
 * Cancel button of the deal-sell confirmation: it only dismisses the dialog, so nothing is
 * submitted.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class DealCancelListener implements DialogInterface.OnClickListener {
	final DealClickListener owner;

	DealCancelListener(DealClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
