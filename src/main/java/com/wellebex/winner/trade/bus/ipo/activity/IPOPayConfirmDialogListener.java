/*
 * Dialog callback that submits the abandon request when the user confirms.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.content.DialogInterface;

final class IPOPayConfirmDialogListener implements DialogInterface.OnClickListener {
	final IPOPayActivity	activity;

	IPOPayConfirmDialogListener(IPOPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// -1 is DialogInterface.BUTTON_POSITIVE, so only the confirming button submits; other
		// buttons do nothing here.
		if (paramInt == -1)
			IPOPayActivity.submitAbandon(activity);
	}
}
