/*
 * Builds an AlertDialog from a prepared builder and shows it. As a Runnable it can be posted to
 * the UI thread, where Android dialogs must be shown.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;

final class FundMergeShowDialogRunnable implements Runnable {
	final FundMergeActivity activity;
	final android.app.AlertDialog.Builder builder;

	FundMergeShowDialogRunnable(FundMergeActivity fundmergeactivity,
			android.app.AlertDialog.Builder builder1) {
		activity = fundmergeactivity;
		builder = builder1;
	}

	@Override
	public final void run() {
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}
}
