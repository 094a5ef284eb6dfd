/*
 * Dialog button handler for the LOF screen. It dismisses the dialog and turns the submit button
 * back on so that it accepts clicks again.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class OTLofDismissListener implements android.content.DialogInterface.OnClickListener {
	final OTLofFundPurchaseRedeemActivity activity;

	OTLofDismissListener(OTLofFundPurchaseRedeemActivity otlofactivity) {
		activity = otlofactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		activity.submitButton.setEnabled(true);
	}
}
