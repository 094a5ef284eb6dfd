/*
 * Reacts to a tap on a row of the fund account list. The view's Integer tag becomes the activity's
 * withdrawState and the current row of its response. A titled confirm dialog then opens, and its
 * OK button hands off to OpenAccountConfirmListener. Nothing happens while response is null.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;

final class FundMoreAccountItemClickListener implements View.OnClickListener {

	final FundMoreAccountActivity activity;

	FundMoreAccountItemClickListener(FundMoreAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.withdrawState = (Integer) view.getTag();
		if (activity.response != null) {
			activity.response.setCurrentRow(activity.withdrawState);
			// The builder is created on the first tap and reused for later ones.
			if (activity.dialogBuilder == null)
				activity.dialogBuilder = new AlertDialog.Builder(
						activity);
			String title = AppContext.getInstance()
					.getQuoteCache().getTitle(activity.activityId);
			activity.confirmDialog = activity.dialogBuilder.setTitle(title).setMessage("确认开户?")
					.setPositiveButton(android.R.string.ok, new OpenAccountConfirmListener(this))
					.setNegativeButton(android.R.string.cancel, null).show();
		}
	}

}
