/*
 * Confirm handler of the expired-assessment dialog: it always shows a toast, then, only when the
 * never-done setting is "0", resubmits a level and sets is_choice.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.helper.StringUtils;

final class OutOfDateListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	OutOfDateListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringUtils.showToast(checker.activity, "风险等级超过有效期");
		if (FundRiskChecker.isNeverDone()) {
			// Level "1" is the default; in mode 1 the session's current level is resubmitted
			// instead.
			String level = "1";
			if (checker.riskMode == 1) {
				level = FundRiskChecker.getClientSession().getClientRiskLevel();
			}
			checker.submitClientRiskLevel(level);
			FundRiskChecker.getClientSession().putExtraInfo("is_choice", "true");

		}
	}

}
