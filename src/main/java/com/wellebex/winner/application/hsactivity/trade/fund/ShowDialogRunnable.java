/*
 * Shows a prepared AlertDialog.Builder when run, so a builder filled on another thread is
 * displayed on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;

final class ShowDialogRunnable implements Runnable {
	final FundRiskChecker checker;
	final AlertDialog.Builder builder;

	ShowDialogRunnable(final FundRiskChecker checker, final AlertDialog.Builder builder) {
		this.checker = checker;
		this.builder = builder;
	}

	@Override
	public void run() {
		builder.show();
	}
}
