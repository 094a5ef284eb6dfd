/*
 * Dialog button handler for a FundMergeActivity dialog; a click does nothing except dismiss the
 * dialog that was clicked.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class FundMergeDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final FundMergeActivity activity;

	FundMergeDismissListener(FundMergeActivity fundmergeactivity) {
		activity = fundmergeactivity;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
	}
}
