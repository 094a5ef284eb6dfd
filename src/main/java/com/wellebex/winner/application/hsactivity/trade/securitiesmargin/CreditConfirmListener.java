/*
 * Handles a button on the credit change dialog and submits the change only for the positive
 * button; other buttons do nothing, and this code does not dismiss the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class CreditConfirmListener implements DialogInterface.OnClickListener {

	CreditConfirmListener(CreditChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			CreditChangeActivity.submitCreditChange(activity);
		}
	}

	final CreditChangeActivity activity;

}
