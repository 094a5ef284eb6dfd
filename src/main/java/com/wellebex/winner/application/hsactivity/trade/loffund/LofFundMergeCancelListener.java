/*
 * Cancel button of the merge dialog. It dismisses the dialog and turns the activity's purchase
 * button back on, so the user can submit again.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

final class LofFundMergeCancelListener implements DialogInterface.OnClickListener {

	LofFundMergeCancelListener(LofFundMergeActivity activity) {
		this.activity = activity;
	}

	final LofFundMergeActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.purchaseButton.setEnabled(true);
	}

}
