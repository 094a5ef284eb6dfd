/*
 * Click handler that finishes the checker's activity; FundRiskChecker uses it as the cancel button
 * of the not-assessed dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FinishActivityListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	FinishActivityListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checker.activity.finish();
	}
}
