package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Carries the title, message and button text through to the entrust request.
 */
final class OTLofConfirmDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final OTLofFundPurchaseRedeemActivity activity;
	final String button;
	final String message;
	final String title;

	OTLofConfirmDialogListener(
			OTLofFundPurchaseRedeemActivity otlofactivity, String s,
			String s1, String s2) {
		activity = otlofactivity;
		title = s;
		message = s1;
		button = s2;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// Clearing needsRefresh lets failure messages for this new request be shown.
		activity.needsRefresh = false;
		dialoginterface.dismiss();
		activity.sendEntrustRequest(title, message, button);
		activity.submitButton.setEnabled(true);
	}
}
