/*
 * Disagree button of the risk agreement; it only dismisses, so notifyCorpValidFlag is never
 * called.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class SuperDangerCancelListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	SuperDangerCancelListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
