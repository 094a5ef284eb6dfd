/*
 * Dismiss listener for a credit change dialog; it holds the activity but takes no action when the
 * dialog closes.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class CreditDismissListener implements DialogInterface.OnDismissListener {

	CreditDismissListener(CreditChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(final DialogInterface dialog) {

	}

	final CreditChangeActivity activity;

}
