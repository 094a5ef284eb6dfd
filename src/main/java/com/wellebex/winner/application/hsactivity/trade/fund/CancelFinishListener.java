/*
 * Dialog button handler that closes the checker's trade activity on click, whichever dialog or
 * button triggers it.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	CancelFinishListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checker.activity.finish();
	}
}
