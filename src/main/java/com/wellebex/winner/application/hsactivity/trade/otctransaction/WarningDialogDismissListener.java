/*
 * Re-enables the manager's button whenever the warning dialog goes away, whether by the close
 * icon, an outside touch or a confirm listener.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class WarningDialogDismissListener implements DialogInterface.OnDismissListener {
	final OtcContractManager owner;

	WarningDialogDismissListener(OtcContractManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.owner.setButtonEnabled(true);
	}

}
