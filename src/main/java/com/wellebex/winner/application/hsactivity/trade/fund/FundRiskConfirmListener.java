/*
 * Confirm action of the not-assessed dialog, using the same three-way test that chose that
 * dialog's message.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;

final class FundRiskConfirmListener implements
		DialogInterface.OnClickListener {
	final FundRiskChecker checker;
	
	FundRiskConfirmListener(final FundRiskChecker checker){
		this.checker = checker;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// An enabled assessment screen is opened. Otherwise, when the never-done setting is "0", a
		// default level is submitted directly, falling back to "2" if fundrule_clientlevel is null
		// or empty. In every other case the activity closes.
		if (AppContext.getInstance().getDbHelper().hasPermission("1-21-4-27")
				&& AppContext.getInstance().getQuoteCache().isItemEnabled("1-21-4-27-1")) {
			ActivityNavigator.openActivityById(checker.activity, "1-21-4-27-1");
		} else if (FundRiskChecker.isNeverDone()) {
			String level = AppContext.getInstance().getConfig().getString("fundrule_clientlevel");
			if (level == null  || level.equals("")) {
				level = "2";
			}
			checker.submitClientRiskLevel(level);
		} else {
			checker.activity.finish();
		}
	}

}
