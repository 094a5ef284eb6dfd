/*
 * Mode-1 rule chain, run on the UI thread: not assessed, expired, level mismatch, then valid_flag
 * "0", stopping at the first dialog shown. It differs from the mode-0 chain only by the mismatch
 * step.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

final class RuleCheckRunnable implements Runnable {
	final FundRiskChecker checker;

	RuleCheckRunnable(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void run() {
		if (FundRiskChecker.isRuleEnabled()) {
			// 未认定
			if (!checker.showRuleStatusDialog()) {
				// 过期
				if (!checker.showOutOfDateDialog()) {

					if (!FundRiskChecker.showInvalidLevelDialog(checker)) {
						final String valid_flag = (String) FundRiskChecker.getClientSession().getExtraInfo().get("valid_flag");
						if ("0".equals(valid_flag)) {
							checker.showLevelErrorDialog();
						}
					}

				}
			}
		}
	}
}
