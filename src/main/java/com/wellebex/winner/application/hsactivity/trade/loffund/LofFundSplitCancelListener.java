/*
 * Cancel button of the split dialog. It dismisses the dialog and turns the activity's purchase
 * button back on, so the user can submit again.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

final class LofFundSplitCancelListener implements DialogInterface.OnClickListener {

	LofFundSplitCancelListener(LofFundSplitActivity activity) {
		this.activity = activity;
	}

	final LofFundSplitActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.purchaseButton.setEnabled(true);
	}

}
