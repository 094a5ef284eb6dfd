/*
 * Cancel button of the proceed-anyway dialog in FundRiskResponseRunnable; it only dismisses, so
 * the caller is never notified.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class ResponseCancelListener implements DialogInterface.OnClickListener {
	final FundRiskResponseRunnable parent;

	ResponseCancelListener(final FundRiskResponseRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
