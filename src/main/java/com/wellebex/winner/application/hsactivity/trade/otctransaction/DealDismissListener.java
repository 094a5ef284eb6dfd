/*
 * Dialog button handler for the deal screen that only dismisses the dialog, leaving the screen's
 * state untouched.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class DealDismissListener implements DialogInterface.OnClickListener {
	final TranOTCDealActivity owner;

	DealDismissListener(TranOTCDealActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
