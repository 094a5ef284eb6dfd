/*
 * Dialog button handler that sends the fund-split request through the static
 * FundSplitActivity.sendSplitRequest; the dialog is not dismissed here.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class FundSplitRetryListener implements
		android.content.DialogInterface.OnClickListener {
	final FundSplitActivity activity;

	FundSplitRetryListener(FundSplitActivity fundsplitactivity) {
		activity = fundsplitactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		FundSplitActivity.sendSplitRequest(activity);
	}
}
