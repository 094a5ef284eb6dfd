/*
 * Dialog button handler that closes both the confirm-buy activity's progress dialog and the
 * clicked dialog, without sending anything.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class NeeqConfirmDismissListener implements DialogInterface.OnClickListener {
	NeeqConfirmDismissListener(NeeqNewthridmarketConfirmBuyActivity activity) {
		this.activity = activity;
	}

	final NeeqNewthridmarketConfirmBuyActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dismissProgressDialog();
		dialog.dismiss();
	}
}
