package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

/**
 * Confirm button of the merge dialog; sends the merge request with the first two arguments and
 * re-enables the submit button.
 */
final class LofFundMergeConfirmListener implements DialogInterface.OnClickListener {

	LofFundMergeConfirmListener(LofFundMergeActivity activity, String one, String two, String three) {
		this.activity = activity;
		this.firstArg = one;
		this.secondArg = two;
		this.thirdArg = three;
	}

	final LofFundMergeActivity activity;
	final String firstArg;
	final String secondArg;
	final String thirdArg;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		this.activity.sendMergeRequest(this.firstArg, this.secondArg);
		// Re-enabled right after sending, not when the reply arrives.
		this.activity.purchaseButton.setEnabled(true);
	}

}
