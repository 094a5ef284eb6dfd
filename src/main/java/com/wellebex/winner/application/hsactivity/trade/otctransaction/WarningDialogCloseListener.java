/*
 * Close icon of the warning dialog; it dismisses whichever dialog is current in the shared static
 * field, which in turn re-enables the button.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class WarningDialogCloseListener implements View.OnClickListener {
	final OtcContractManager owner;

	WarningDialogCloseListener(OtcContractManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		OtcContractManager.currentDialog.dismiss();
	}

}
