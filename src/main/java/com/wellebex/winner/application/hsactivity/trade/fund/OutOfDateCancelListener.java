/*
 * Cancel handler of the expired-assessment dialog, which cannot otherwise be dismissed, so
 * declining closes the trade activity.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class OutOfDateCancelListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	OutOfDateCancelListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checker.activity.finish();
	}
}
