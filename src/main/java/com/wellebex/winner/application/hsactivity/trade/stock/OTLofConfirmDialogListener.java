package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

/**
 * Carries the code, exchange type and amount through to the entrust request.
 */
final class OTLofConfirmDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final OTLofFundPurchaseRedeemActivity activity;
	final String amount;
	final String exchangeType;
	final String code;

	OTLofConfirmDialogListener(
			OTLofFundPurchaseRedeemActivity activity, String code,
			String exchangeType, String amount) {
		this.activity = activity;
		this.code = code;
		this.exchangeType = exchangeType;
		this.amount = amount;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing failureShown lets failure messages for this new request be shown.
		activity.failureShown = false;
		dialog.dismiss();
		activity.sendEntrustRequest(code, exchangeType, amount);
		activity.submitButton.setEnabled(true);
	}
}
