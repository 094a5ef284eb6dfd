/*
 * Creates an AlertDialog from the stored builder and shows it when run. As a Runnable it can be
 * posted to the UI thread, where Android dialogs must be shown.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;

final class FundSplitShowDialogRunnable implements Runnable {
	final FundSplitActivity activity;
	final android.app.AlertDialog.Builder builder;

	FundSplitShowDialogRunnable(FundSplitActivity fundsplitactivity, android.app.AlertDialog.Builder builder1) {
		activity = fundsplitactivity;
		builder = builder1;
	}

	@Override
	public final void run() {
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}
}
