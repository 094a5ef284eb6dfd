package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.content.DialogInterface;

/**
 * Confirm button of the split dialog; sends the order with the first two arguments and re-enables
 * the submit button.
 */
final class LofFundSplitConfirmListener implements DialogInterface.OnClickListener {

	LofFundSplitConfirmListener(LofFundSplitActivity activity, String one, String two, String three) {
		this.activity = activity;
		this.firstArg = one;
		this.secondArg = two;
		this.thirdArg = three;
	}

	final LofFundSplitActivity activity;
	final String firstArg;
	final String secondArg;
	final String thirdArg;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.showProgressDialog();
		this.activity.sendOrder(this.firstArg, this.secondArg);
		this.activity.purchaseButton.setEnabled(true);
	}

}
