/*
 * Cancel action for the withdraw confirm dialog. Its onClick does nothing, so pressing it sends no
 * request and keeps the selected row.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.content.DialogInterface;

final class WithdrawNegativeListener implements
		DialogInterface.OnClickListener {
	final ConventionWithdrawActivity activity;

	WithdrawNegativeListener(ConventionWithdrawActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
