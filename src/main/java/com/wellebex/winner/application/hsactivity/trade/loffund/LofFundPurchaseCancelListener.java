/*
 * Cancel button of the purchase dialog. It dismisses the dialog and turns the activity's purchase
 * button back on, so the user can submit again.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

final class LofFundPurchaseCancelListener implements DialogInterface.OnClickListener {

	LofFundPurchaseCancelListener(LofFundPurchaseActivity activity) {
		this.activity = activity;
	}

	final LofFundPurchaseActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.purchaseButton.setEnabled(true);
	}

}
