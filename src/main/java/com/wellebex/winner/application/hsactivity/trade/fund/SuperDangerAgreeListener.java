/*
 * Agree button of the configured risk agreement; it notifies the caller with the corporate risk
 * flag captured when the dialog was built, just as a directly enabled business check does.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class SuperDangerAgreeListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;
	final String corp_valid_flag;

	SuperDangerAgreeListener(final FundRiskChecker checker, final String corp_valid_flag) {
		this.checker = checker;
		this.corp_valid_flag = corp_valid_flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FundRiskChecker.notifyCorpValidFlag(checker, corp_valid_flag);
	}

}
