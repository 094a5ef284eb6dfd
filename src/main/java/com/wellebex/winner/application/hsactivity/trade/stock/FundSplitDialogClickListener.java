/*
 * View click handler for a button in a split confirmation dialog. It runs confirmSplit on the
 * activity first and dismisses the dialog afterwards.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.app.AlertDialog;
import android.view.View;

final class FundSplitDialogClickListener implements android.view.View.OnClickListener {
	final FundSplitActivity activity;
	final AlertDialog dialog;

	FundSplitDialogClickListener(FundSplitActivity fundsplitactivity, android.app.AlertDialog alertdialog) {
		activity = fundsplitactivity;
		dialog = alertdialog;
	}

	@Override
	public final void onClick(View view) {
		activity.confirmSplit();
		dialog.dismiss();
	}
}
