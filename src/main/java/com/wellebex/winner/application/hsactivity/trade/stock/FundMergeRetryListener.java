/*
 * Dialog button handler that sends the fund-merge request through
 * FundMergeActivity.sendMergeRequest when clicked; it does not call dismiss itself.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class FundMergeRetryListener implements
		android.content.DialogInterface.OnClickListener {
	final FundMergeActivity activity;

	FundMergeRetryListener(FundMergeActivity fundmergeactivity) {
		activity = fundmergeactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		activity.sendMergeRequest();
	}
}
