/*
 * Close-button handler for the transfer success dialog. It reloads the account list through
 * requestAccounts, which shows the progress dialog and queries the accounts again.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.DialogInterface;

final class RefreshDialogClickListener implements DialogInterface.OnClickListener {

	final MultiBankFastTransferActivity activity;

	RefreshDialogClickListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		activity.requestAccounts();
	}
}
