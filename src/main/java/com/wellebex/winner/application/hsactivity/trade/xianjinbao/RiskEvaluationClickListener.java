/*
 * Routes to page "1-21-4-27-1" with the title "风险评测" and the finish flag set, then dismisses the
 * dialog; it reacts the same way to whichever button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;
import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;

final class RiskEvaluationClickListener implements DialogInterface.OnClickListener {
	final CashRegisterActivity activity;

	RiskEvaluationClickListener(CashRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		Intent intent = new Intent();
		intent.putExtra("next_activity_id", "1-21-4-27-1");
		intent.putExtra("title", "风险评测");
		intent.putExtra("finish", true);
		ActivityNavigator.routeActivity(activity,
				"1-21-4-27-1", intent);
		dialog.dismiss();
	}
}
