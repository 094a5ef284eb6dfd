/*
 * Confirm action of the no-account warning: dismissing the dialog also fires its dismiss listener,
 * which re-enables the button, and then the activity's inputs are cleared.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

final class OpenAccountDialogListener implements DialogInterface.OnClickListener {
	final ContractResponseHandler owner;

	OpenAccountDialogListener(ContractResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		owner.owner.activity.clearInputs();
	}
}
