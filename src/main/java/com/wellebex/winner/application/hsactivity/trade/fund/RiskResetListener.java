/*
 * After a failed level setting, clears the cached fund_rules_status, valid_flag and
 * client_risklevel that submitClientRiskLevel stored, then finishes the activity. The level name
 * and op_status are left as they are.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class RiskResetListener implements DialogInterface.OnClickListener {
	final RiskAlertDialogRunnable parent;

	RiskResetListener(final RiskAlertDialogRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FundRiskChecker.getClientSession().putExtraInfo("fund_rules_status", null);
		FundRiskChecker.getClientSession().putExtraInfo("valid_flag", null);
		FundRiskChecker.getClientSession().putExtraInfo("client_risklevel", null);
		parent.handler.checker.activity.finish();
	}
}
