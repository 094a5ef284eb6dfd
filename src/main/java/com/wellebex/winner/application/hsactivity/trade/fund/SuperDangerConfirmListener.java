/*
 * Proceed button of the dialog shown when the enable flag is "0".
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.StringUtils;

final class SuperDangerConfirmListener implements DialogInterface.OnClickListener {
	final FundRiskResponseRunnable parent;
	final String corp_valid_flag;

	SuperDangerConfirmListener(final FundRiskResponseRunnable parent, final String corp_valid_flag) {
		this.parent = parent;
		this.corp_valid_flag = corp_valid_flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With no fund_super_danger_prompt configured, the caller is notified at once. Otherwise
		// the user must first accept that prompt in showSuperDangerDialog, whose agree button
		// sends the same flag.
		String fund_super_danger_prompt = AppContext.getInstance().getConfig().getString("fund_super_danger_prompt");
		if (StringUtils.isEmpty(fund_super_danger_prompt)) {
			FundRiskChecker.notifyCorpValidFlag(parent.checker, corp_valid_flag);
		} else {
			FundRiskChecker.showSuperDangerDialog(parent.checker, corp_valid_flag);
		}
	}
}
