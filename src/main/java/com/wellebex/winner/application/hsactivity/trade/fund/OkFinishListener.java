/*
 * OK handler of the level-error dialog; that dialog cannot be cancelled, so finishing the activity
 * here is its only way out.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class OkFinishListener implements DialogInterface.OnClickListener {
	final FundRiskChecker checker;

	OkFinishListener(final FundRiskChecker checker) {
		this.checker = checker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		checker.activity.finish();
	}
}
