/*
 * Dialog click listener with an empty body, for a button that needs a listener but takes no
 * action.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

final class LofFundWithdrawNoOpListener implements DialogInterface.OnClickListener {

	LofFundWithdrawNoOpListener(LofFundWithdrawActivity activity) {
		this.activity = activity;
	}

	final LofFundWithdrawActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}

}
