/*
 * Dialog callback that calls showConfirmDialog whichever button was pressed, because the button
 * index is never checked.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.content.DialogInterface;

final class PurchaseAllDialogListener implements DialogInterface.OnClickListener {
	final PurchaseAllActivity	activity;

	PurchaseAllDialogListener(PurchaseAllActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		activity.showConfirmDialog();
	}
}
