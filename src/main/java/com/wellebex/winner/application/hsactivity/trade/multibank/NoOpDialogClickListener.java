/*
 * Close-button handler for the transfer failure summary. Clicking it does nothing beyond the
 * dialog's own dismissal, so the account list is not reloaded.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.DialogInterface;

final class NoOpDialogClickListener implements
		DialogInterface.OnClickListener {
	
	final MultiBankFastTransferActivity	activity;

	NoOpDialogClickListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(

			DialogInterface dialog, int which) {

	}
}
