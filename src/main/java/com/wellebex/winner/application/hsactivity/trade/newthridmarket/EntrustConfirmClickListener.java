/*
 * Confirm-button handler for an order dialog: on its first click it closes the dialog, shows the
 * activity's progress dialog and submits the stored request, with the reply going to the
 * activity's networkHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.winner.network.TradeRequests2;

final class EntrustConfirmClickListener implements DialogInterface.OnClickListener {
	final NewthridmarketEntrustBaseActivity activity;
	final EntrustSubmitRequest request;
	private boolean submitted;

	EntrustConfirmClickListener(NewthridmarketEntrustBaseActivity activity, EntrustSubmitRequest submitRequest) {
		this.activity = activity;
		this.request = submitRequest;
		submitted = false;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The flag is never cleared, so later clicks on the same listener do nothing and the order
		// is sent at most once.
		if (!submitted) {
			submitted = true;
			dialog.dismiss();
			activity.showProgressDialog();
			TradeRequests2.submitEntrust(request, activity.networkHandler);
		}
	}
}
