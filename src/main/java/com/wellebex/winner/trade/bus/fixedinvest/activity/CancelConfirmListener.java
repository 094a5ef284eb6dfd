/*
 * Confirm-button handler for the cancel dialog: it closes the dialog first, then has the detail
 * activity send the cancel request.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.content.DialogInterface;

final class CancelConfirmListener implements android.content.DialogInterface.OnClickListener {

	final FundFixedInvestDetailActivity activity;

	CancelConfirmListener(FundFixedInvestDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.cancel();
	}

}
