/*
 * Only button of the alert shown for a reply without an enable flag; it dismisses and leaves the
 * activity open.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class RiskAlertCancelListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	RiskAlertCancelListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
