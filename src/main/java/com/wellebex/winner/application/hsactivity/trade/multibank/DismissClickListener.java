/*
 * Dialog button callback that takes no action when clicked, so the dialog's own default handling
 * is all that follows the press.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.content.DialogInterface;

final class DismissClickListener implements
		android.content.DialogInterface.OnClickListener {
	final MultiBankMasterSlaveActivity activity;

	DismissClickListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
}
