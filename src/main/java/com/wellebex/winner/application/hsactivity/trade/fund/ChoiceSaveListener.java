/*
 * On click, sets the shared client session's "is_choice" extra to "true"; the stored checker
 * itself is never read.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class ChoiceSaveListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	ChoiceSaveListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FundRiskChecker.getClientSession().putExtraInfo("is_choice", "true");
	}
}
